#!/usr/bin/env bash
# Copies the sources that are in the build into one directory, which kotlinc and javac both compile:
# every file under SRC except those that the exclusion list names (repo-relative paths, one a line;
# a '#' starts a comment, empty lines are skipped).
# Usage: stage-sources.sh REPO_DIR SRC_SUBDIR EXCLUDED_LIST OUT_DIR
set -euo pipefail
repo=$1 src=$2 list=$3 out=$4
rm -rf "$out"; mkdir -p "$out"
cp -a "$repo/$src"/. "$out"/
n=0
if [ -f "$list" ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    path=${line%%#*}; path=$(echo "$path" | sed 's/[[:space:]]*$//; s/^[[:space:]]*//')
    [ -n "$path" ] || continue
    case $path in "$src"/*) ;; *) echo "stage-sources: $list: $path is not under $src" >&2; exit 1;; esac
    if [ -e "$out/${path#"$src"/}" ]; then rm "$out/${path#"$src"/}"; n=$((n+1))
    else echo "stage-sources: $list names $path, which does not exist" >&2; exit 1; fi
  done < "$list"
fi
echo "stage-sources: $(find "$out" -type f \( -name '*.kt' -o -name '*.java' \) | wc -l) files in the build, $n listed out ($list)"
