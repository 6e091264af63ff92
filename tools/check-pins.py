#!/usr/bin/env python3
"""Check a generated R.java against the pinned ids.
Usage: check-pins.py PINS_TSV APP_R.java [OTHER_R.java ...]
PINS_TSV: type<TAB>R-field-name<TAB>0x7f...... (r2pins.py tsv).
Checks: every pinned (type, name) is in the app R with exactly its pinned value; every id in the app R
(styleable skipped) belongs to one (type, name) only; no unpinned resource got a pinned value; each resource
type has one type id; other R classes (the AAR packages) only carry values the app R gives the same names.
Prints a summary and every mismatch; exit status 1 on any failure."""
import re, sys
from collections import Counter, defaultdict

CLASS = re.compile(r'^\s*public static final class (\w+)\s*\{')
FIELD = re.compile(r'^\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+)\s*;')

def read_r(path):
    out, cls = {}, None
    for line in open(path, encoding='utf-8'):
        m = CLASS.match(line)
        if m: cls = m.group(1); continue
        m = FIELD.match(line)
        if m and cls and cls != 'styleable':
            out[(cls, m.group(1))] = int(m.group(2), 0) & 0xffffffff
    return out

pins = {(t, n): int(v, 16) for t, n, v in (l.rstrip('\n').split('\t') for l in open(sys.argv[1]) if l.strip())}
app = read_r(sys.argv[2])
bad = []
for key, v in sorted(pins.items()):
    got = app.get(key)
    if got is None: bad.append(f'MISSING {key[0]}/{key[1]} (pinned 0x{v:08x})')
    elif got != v: bad.append(f'WRONG   {key[0]}/{key[1]}: 0x{got:08x}, pinned 0x{v:08x}')
owners = defaultdict(list)
for key, v in app.items(): owners[v].append(key)
clash = {v: k for v, k in owners.items() if len(k) > 1}
for v, k in sorted(clash.items()): bad.append(f'CLASH   0x{v:08x}: {k}')
pinned_values = set(pins.values())
stolen = [(k, v) for k, v in app.items() if k not in pins and v in pinned_values]
for k, v in stolen: bad.append(f'STOLEN  {k[0]}/{k[1]} has pinned value 0x{v:08x}')
tids = defaultdict(set)
for (t, n), v in app.items(): tids[t].add((v >> 16) & 0xff)
for t, s in tids.items():
    if len(s) > 1: bad.append(f'TYPE    {t} spread over {sorted(s)}')
others = 0
for p in sys.argv[3:]:
    for key, v in read_r(p).items():
        others += 1
        if app.get(key) != v: bad.append(f'LIBR    {p}: {key} = 0x{v:08x}, app R has {app.get(key)}')
unpinned = Counter(t for (t, n) in app if (t, n) not in pins)
print(f'pinned: {len(pins)}, matched exactly: {sum(1 for k, v in pins.items() if app.get(k) == v)}')
print(f'app R entries: {len(app)} ({len(app) - len(set(app) & set(pins))} unpinned: '
      + ', '.join(f'{t} {c}' for t, c in sorted(unpinned.items())) + ')')
print('type ids: ' + ' '.join(f'{t}=0x{min(s):02x}' for t, s in sorted(tids.items(), key=lambda kv: min(kv[1]))))
print(f'AAR R fields checked: {others}; distinct ids in app R: {len(owners)}')
for b in bad: print(b)
print('RESULT:', 'OK' if not bad else f'{len(bad)} problems')
sys.exit(1 if bad else 0)
