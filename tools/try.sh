#!/usr/bin/env bash
# Trial compile: the build plus source files that build-excluded.txt still lists, without changing the list.
# Prints the compile errors grouped by file and by package, with their counts.
#
#   tools/try.sh [--out DIR] [--prepared DIR] [FILE|DIR ...]
#       FILE|DIR: listed-out files to bring in (repo-relative paths, or directories: every listed file under them).
#       No FILE: every listed file except those marked to stay out (a '#' comment in the list).
#       --out: the run's own output directory (default: a new one under /tmp/renratia-try). Several runs may go at once.
#       --none: bring in nothing (compile the build as the list has it).  --list FILE: another list than build-excluded.txt.
#       --full: print every error even when there are more than 300 (they are always in OUT/errors.txt).
#   tools/try.sh --prepare [--prepared DIR] [--res DIR]
#       unpacks the AARs and runs aapt2 once into the prepared directory that the runs reuse
#       (res: src/main/res, plus throw-away placeholders, made by tools/pin-placeholders.py, for every name of the
#       committed R.java that it does not define yet).
# kotlinc runs first; javac only when kotlinc passed, so Java errors show once the Kotlin side compiles.
set -euo pipefail
repo=$(cd "$(dirname "$0")/.." && pwd)
base=/tmp/renratia-try
prepared=$base/prepared out= res=$repo/src/main/res prepare= files=() full_max=300 list=$repo/build-excluded.txt none=
while [ $# -gt 0 ]; do
  case $1 in
    --out) out=$2; shift 2;;
    --prepared) prepared=$2; shift 2;;
    --res) res=$2; shift 2;;
    --prepare) prepare=1; shift;;
    --full) full_max=1000000000; shift;;
    --list) list=$2; shift 2;;
    --none) none=1; shift;;
    -h|--help) sed -n '2,/^set -euo/p' "$0" | sed '$d'; exit 0;;
    *) files+=("$1"); shift;;
  esac
done
export MAVEN_OPTS=${MAVEN_OPTS:--Xmx3g}
mkdir -p "$base"

if [ -n "$prepare" ]; then
  new=$prepared.new.$$; rm -rf "$new"; mkdir -p "$new"
  mkdir -p "$new/res"; [ -d "$res" ] && cp -R "$res"/. "$new/res"/
  python3 "$repo/tools/r2pins.py" tsv "$repo/src/main/java/com/renratia/android/R.java" > "$new/pins.tsv"
  python3 "$repo/tools/pin-placeholders.py" "$new/pins.tsv" "$new/res"
  # the res being written may still name resources that it lacks, or hold a half-written file: give each missing
  # name a placeholder, leave a file that aapt2 rejects otherwise out of this trial copy, and link again
  for attempt in 1 2 3 4 5 6 7 8; do
    if (cd "$repo" && mvn -B -ntp -Dbuild.dir="$new/build" -Dandroid.res="$new/res" -Dandroid.pins.check=false \
          generate-sources > "$new/prepare.log" 2>&1); then ok=1; break; fi
    ok=
    python3 - "$new" <<'PY' || break
import re, sys, os
new = sys.argv[1]; log = open(new + '/prepare.log', errors='replace').read()
missing = set(re.findall(r'error: resource (\w+)/([\w.]+) \(aka', log))
missing |= {('attr', a) for a in re.findall(r'attribute (?:[\w.]+:)?(\w+) \(aka com\.renratia\.android:', log)}
missing |= {('style', a) for a in re.findall(r'style attribute .attr/(\w+)', log) if False}
bad = set()
for f, msg in re.findall(r'^(' + re.escape(new) + r'/res/[^:]+):\d*:? ?error: (.*)$', log, re.M):
    if not re.search(r'resource \w+/[\w.]+ \(aka|attribute .* \(aka com\.renratia', msg): bad.add(f)
with open(new + '/extra.tsv', 'a') as w:
    for t, n in sorted(missing): w.write(f'{t}\t{n.replace(".", "_") if t == "style" else n}\t0x7f000000\n')
for f in bad:
    if os.path.exists(f): os.remove(f); print('try: left out of the trial res:', f.replace(new + '/', ''))
print(f'try: {len(missing)} missing names get placeholders')
if not missing and not bad: sys.exit(1)
PY
    python3 "$repo/tools/pin-placeholders.py" "$new/extra.tsv" "$new/res" "$attempt" 2>/dev/null
  done
  if [ -z "$ok" ]; then
    grep -E 'error|ERROR' "$new/prepare.log" | head -40; echo "try: prepare failed ($new/prepare.log); $prepared kept"; exit 1
  fi
  (cd "$new/build/classes" && jar cf "$new/aar-classes.jar" .)
  mv "$new/build/generated-sources" "$new/generated-sources"
  rm -rf "$new/build"
  # runs still reading the previous directory keep it: old ones go after 30 minutes
  old=$prepared.old.$(date +%s); [ -d "$prepared" ] && mv "$prepared" "$old"; mv "$new" "$prepared"
  find "$(dirname "$prepared")" -maxdepth 1 -name "$(basename "$prepared").old.*" -mmin +30 -exec rm -rf {} +
  echo "try: prepared $prepared (res: $res + placeholders)"; exit 0
fi
[ -f "$prepared/aar-classes.jar" ] || { echo "try: $prepared is not prepared: run tools/try.sh --prepare" >&2; exit 1; }

[ -n "$out" ] || out=$(mktemp -d "$base/run.XXXXXX")
mkdir -p "$out"; out=$(cd "$out" && pwd)
# the run's exclusion list: the build's list less the files brought in
python3 - "$repo" "$list" "$out/excluded.txt" "$none" "${files[@]}" <<'PY'
import os, sys
repo, src, dst, none, wanted = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:]
norm = lambda p: os.path.relpath(os.path.abspath(p), repo)
wanted = [norm(w) for w in wanted]
keep, brought = [], 0
for line in open(src):
    path = line.split('#', 1)[0].strip()
    if not path: continue
    marked = '#' in line
    if none: take = False
    elif wanted: take = any(path == w or path.startswith(w.rstrip('/') + '/') for w in wanted)
    else: take = not marked
    if take: brought += 1
    else: keep.append(path)
open(dst, 'w').write('\n'.join(keep) + '\n')
unknown = [w for w in wanted if not any(l.split('#',1)[0].strip() == w or l.split('#',1)[0].strip().startswith(w.rstrip('/') + '/') for l in open(src))]
for w in unknown: print(f'try: {w} is not listed out (already in the build, or no such file)', file=sys.stderr)
print(f'try: bringing in {brought} listed-out files; {len(keep)} stay out')
PY
echo "try: output in $out"
set +e
(cd "$repo" && mvn -B -ntp -Ptry -Dbuild.dir="$out" -Dbuild.excluded="$out/excluded.txt" -Dandroid.prepared="$prepared" \
   -Dandroid.pins.check=false compile > "$out/build.log" 2>&1)
rc=$?
set -e
python3 - "$out" "$repo" "$rc" "$full_max" <<'PY'
import re, sys, collections
out, repo, rc, full_max = sys.argv[1], sys.argv[2], int(sys.argv[3]), int(sys.argv[4])
log = open(out + '/build.log', errors='replace').read().split('\n')
stage = out + '/src-main/'
errs = []   # (file, line, col, msg, tool)
kt = re.compile(r'^\[ERROR\] (/[^:]+\.kt): \((\d+), (\d+)\) (.*)$')
jv = re.compile(r'^\[ERROR\] (/[^:]+\.java):\[(\d+),(\d+)\] (.*)$')
i = 0
while i < len(log):
    l = log[i]; m = kt.match(l) or jv.match(l)
    if m:
        f, ln, col, msg = m.groups()
        tool = 'kotlinc' if f.endswith('.kt') else 'javac'
        f = f.replace(stage, 'src/main/java/').replace(repo + '/', '')
        # a message may go on over the following lines (symbol:, location:, members)
        j = i + 1
        while j < len(log) and log[j] and not log[j].startswith('['):
            msg += ' | ' + log[j].strip(); j += 1
        errs.append((f, int(ln), int(col), msg, tool)); i = j; continue
    i += 1
best = {}   # Maven repeats each javac error, once with its details: keep the fullest message per place
for e in errs:
    k = (e[0], e[1], e[2], e[4], e[3].split(' | ')[0])
    if k not in best or len(e[3]) > len(best[k][3]): best[k] = e
errs = list(best.values())
byfile = collections.OrderedDict()
for e in sorted(errs, key=lambda e: (e[0], e[1], e[2])): byfile.setdefault(e[0], []).append(e)
bypkg = collections.Counter()
filesperpkg = collections.defaultdict(set)
for f, es in byfile.items():
    p = f.rsplit('/', 1)[0].replace('src/main/java/', '').replace('/', '.')
    bypkg[p] += len(es); filesperpkg[p].add(f)
with open(out + '/errors.txt', 'w') as w:
    for f, es in byfile.items():
        w.write(f'== {f} ({len(es)})\n')
        for e in es: w.write(f'  {e[1]}:{e[2]} {e[3]}\n')
    w.write('\n== by package (errors, files)\n')
    for p, n in bypkg.most_common(): w.write(f'  {n:6d} {len(filesperpkg[p]):4d}  {p}\n')
if len(errs) <= full_max:
    print(open(out + '/errors.txt').read(), end='')
else:
    print(f'(more than {full_max} errors: per-file counts here, every error in {out}/errors.txt; --full prints them all)')
    for f, es in byfile.items(): print(f'  {len(es):5d}  {f}')
    print('\n== by package (errors, files)')
    for p, n in bypkg.most_common(): print(f'  {n:6d} {len(filesperpkg[p]):4d}  {p}')
tools = collections.Counter(e[4] for e in errs)
if rc == 0:
    print('try: COMPILED: no errors')
elif not errs:
    print('try: the build failed before or outside the compilers:')
    print('\n'.join(l for l in log if l.startswith('[ERROR]'))[:3000])
else:
    note = ' (kotlinc failed, so javac did not run: Java errors not shown)' if 'javac' not in tools else ''
    print(f'try: {len(errs)} errors in {len(byfile)} files, {len(bypkg)} packages{note}')
print(f'try: full list {out}/errors.txt, log {out}/build.log')
PY
