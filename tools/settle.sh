#!/usr/bin/env bash
# Lists out of the build every source file that does not compile in it: compiles the build (tools/try.sh --none),
# adds each file with errors to build-excluded.txt (unmarked), and repeats until the build compiles, as errors
# cascade from a file to those that use it. Marked lines stay as they are.
#   tools/settle.sh [--fresh] [--out DIR]
#     --fresh: first drop the unmarked lines, so that files which compile by now come back into the build.
# Run tools/try.sh --prepare first if the res moved on.
set -euo pipefail
repo=$(cd "$(dirname "$0")/.." && pwd)
list=$repo/build-excluded.txt fresh= out=
while [ $# -gt 0 ]; do
  case $1 in --fresh) fresh=1; shift;; --out) out=$2; shift 2;; *) echo "settle: unknown $1" >&2; exit 2;; esac
done
[ -n "$out" ] || { mkdir -p /tmp/renratia-try; out=$(mktemp -d /tmp/renratia-try/settle.XXXXXX); }
mkdir -p "$out"
update() {   # $1: file of paths to add (may be empty); rewrites the list sorted, atomically
  python3 - "$list" "$1" "$fresh" <<'PY'
import os, sys
p, add, fresh = sys.argv[1], sys.argv[2], sys.argv[3]
lines = {}
for line in open(p):
    line = line.rstrip('\n'); path = line.split('#', 1)[0].strip()
    if not path or (fresh and '#' not in line): continue
    if path not in lines or '#' in line: lines[path] = line
if add:
    for line in open(add):
        path = line.strip()
        if path and path not in lines: lines[path] = path
open(p + '.tmp', 'w').write(''.join(lines[k] + '\n' for k in sorted(lines)))
os.replace(p + '.tmp', p)
PY
}
[ -z "$fresh" ] || update ""
fresh=
for i in $(seq 1 60); do
  "$repo/tools/try.sh" --none --out "$out/run$i" > "$out/run$i.txt" 2>&1 || true
  if grep -q 'COMPILED: no errors' "$out/run$i.txt"; then
    echo "settle: the build compiles (round $i); $(grep -c . "$list") lines in $list"; exit 0
  fi
  grep '^== src/main/java/' "$out/run$i/errors.txt" | sed 's/^== //; s/ ([0-9]*)$//' > "$out/new$i.txt" || true
  if [ ! -s "$out/new$i.txt" ]; then
    echo "settle: errors outside src/main/java, or the build failed otherwise:"; tail -20 "$out/run$i.txt"; exit 1
  fi
  update "$out/new$i.txt"
  echo "settle: round $i: $(grep -c . "$out/new$i.txt") files listed out"
done
echo "settle: still not green after 60 rounds"; exit 1
