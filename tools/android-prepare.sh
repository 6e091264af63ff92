#!/usr/bin/env bash
# Prepares an Android app for a plain Maven build (no Android SDK, no Gradle).
# Called by exec-maven-plugin in generate-sources; arguments:
#   $1  file written by dependency:build-classpath: the runtime AARs, in Maven's order
#   $2  file written by dependency:build-classpath: every AAR, test scope included
#   $3  build directory (target)
#   $4  app manifest      $5  app res directory      $6  app assets directory
#   $7  framework-res.apk that aapt links against (API 29 from Debian's android-framework-res)
#   $8  resource tool: aapt (v1, default) or aapt2 (both from Debian's aapt package)
#   $9  pinning directory (optional): public-aapt1.xml (aapt v1: copied into values/) and/or
#       stable-ids.txt (aapt2: --stable-ids); or the committed R.java, from which tools/r2pins.py writes
#       target/aar/pins/stable-ids.txt (with the real style names found in the res) before the link
#   $10 true: after the link, tools/check-pins.py checks that every id of that R.java kept its value
#       (the build stops with the list of missing or moved names); anything else: no check
# Results:
#   target/classes            classes.jar (and libs/*.jar) of every runtime AAR, unpacked
#   target/test-classes       the same for test-only AARs (androidx.test:monitor, ...)
#   target/aar/<name>/        each AAR unpacked (res/, AndroidManifest.xml, ...)
#   target/generated-sources/r  R.java for the app package (aapt) and for every AAR package (from its R.txt)
#   target/resources.ap_      compiled resources + binary manifest (Robolectric's android_resource_apk)
#                             and the assets of the app and of every runtime AAR
set -euo pipefail
main_list=$1 all_list=$2 build=$3 manifest=$4 res=$5 assets=$6 framework=$7 tool=${8:-aapt} pin=${9:-} check=${10:-false}
tools=$(dirname "$0")

command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

stamp=$(cksum < "$0" | cut -d' ' -f1)-$tool   # AARs are re-unpacked when this script or the tool changes
manifest_package() { grep -oE '[[:space:]]package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }

split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }   # build-classpath writes one ':'-separated line, no newline

sanitize_res() {   # rewrite what aapt2 (AGP) writes into AARs but aapt v1 rejects
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;           # <id/> shorthand
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;  # format on android: attrs
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  '
  # aapt v1 resolves @id/x only after the @+id/x that defines it; aapt2 allows forward references
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

unpack() {   # unpack one AAR into target/aar/<last group segment>.<artifact>-<version>, once
  local aar=$1 dir
  dir=$build/aar/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)
  if [ ! -f "$dir/.unpacked-$stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ "$tool" = aapt ] && sanitize_res "$dir/res"          # aapt2 takes AAR res as they are
    if [ "$tool" = aapt2 ] && [ -d "$dir/res" ]; then aapt2 compile --dir "$dir/res" -o "$dir/res.flata"; fi
    touch "$dir/.unpacked-$stamp"
  fi
  echo "$dir"
}

classes_into() {   # unpack the AAR's classes (and bundled jars) into a class directory
  local dir=$1 out=$2 jar
  mkdir -p "$out"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  return 0
}

mkdir -p "$build/aar"
res_args=() packages=() lib_assets=()
declare -A is_main=()
while read -r aar; do
  is_main[$aar]=1
  dir=$(unpack "$aar")
  classes_into "$dir" "$build/classes"
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    if [ "$tool" = aapt ]; then res_args+=(-S "$dir/res"); else res_args+=("$dir/res.flata"); fi
  fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  [ -n "$pkg" ] && packages+=("$pkg|$dir")
  if [ -d "$dir/assets" ]; then lib_assets+=(-A "$dir/assets"); fi   # merged into the app's assets, as AGP does
done < <(split "$main_list")

while read -r aar; do            # test-only AARs: classes only
  [ -n "${is_main[$aar]:-}" ] && continue
  classes_into "$(unpack "$aar")" "$build/test-classes"
done < <(split "$all_list")

if [ "$tool" = aapt ]; then
# aapt v1 knows no res/navigation directory: stage the app's res with navigation/ moved to xml/, and declare
# each graph as a value of type navigation that points at it (<item type="navigation" name="g">@xml/g</item>).
# aapt then writes R.navigation itself, @navigation/g references stay as they are, a public.xml can pin
# navigation ids, and Resources.getXml(R.navigation.g) follows the reference to res/xml/g.xml.
staged=$build/aar/app-res
rm -rf "$staged"; mkdir -p "$staged"
cp -R "$res"/. "$staged"/
nav_names=()
for d in "$staged"/navigation "$staged"/navigation-*; do
  [ -d "$d" ] || continue
  x=$staged/xml${d#"$staged"/navigation}; mkdir -p "$x"
  for f in "$d"/*.xml; do
    if [ -e "$x/$(basename "$f")" ]; then echo "android-prepare: $f clashes with $x/$(basename "$f")" >&2; exit 1; fi
    nav_names+=("$(basename "$f" .xml)"); mv "$f" "$x"/
  done
  rmdir "$d"
done
if [ ${#nav_names[@]} -gt 0 ]; then
  mkdir -p "$staged/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for n in $(printf '%s\n' "${nav_names[@]}" | sort -u); do echo "    <item type=\"navigation\" name=\"$n\">@xml/$n</item>"; done
    echo '</resources>'; } > "$staged/values/zz-navigation-aliases.xml"
fi
if [ -n "$pin" ] && [ -f "$pin/public-aapt1.xml" ]; then mkdir -p "$staged/values"; cp "$pin/public-aapt1.xml" "$staged/values/public.xml"; fi
sanitize_res "$staged"

fi

# classes from several AARs share one directory: a clash of Kotlin module files would hide top-level functions
dups=$(for d in "$build"/aar/*/; do [ -f "$d/classes.jar" ] && unzip -Z1 "$d/classes.jar"; done \
       | grep '^META-INF/.*\.kotlin_module$' | sort | uniq -d)
[ -z "$dups" ] || echo "android-prepare: WARNING: several AARs carry $dups" >&2

gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
app_pkg=$(manifest_package "$manifest")
if [ -f "$pin" ]; then                     # the committed R.java: pins made here
  pin_src=$pin pin=$build/aar/pins; mkdir -p "$pin"
  python3 "$tools/r2pins.py" tsv "$pin_src" > "$pin/pins.tsv"
  python3 "$tools/r2pins.py" --res "$res" "stable:$app_pkg" "$pin_src" > "$pin/stable-ids.txt"
fi
asset_args=(); [ -d "$assets" ] && asset_args=(-A "$assets")
asset_args+=("${lib_assets[@]}")

if [ "$tool" = aapt ]; then
  # -S order = priority: the app first, then the AARs in Maven's dependency order.
  aapt package -f -m --auto-add-overlay \
    -M "$manifest" -I "$framework" \
    -S "$staged" "${res_args[@]}" "${asset_args[@]}" \
    -J "$gen" -F "$build/resources.ap_"
else
  # aapt2: the app's res compiled as it is (res/navigation, forward @id, <id/> all accepted). Priority as with
  # aapt v1's -S: the last AAR in Maven's order is the base input, every other AAR is an overlay (-R, the last
  # given wins) in reverse order, the app's res is the last overlay. (AARs as several base inputs would also
  # link, but two AARs with the same resource would then be an error: "has a conflicting value".)
  # Ids are pinned by --stable-ids.
  app_flat=$build/aar/app-res.flata
  rm -f "$app_flat"; aapt2 compile --dir "$res" -o "$app_flat"
  inputs=()
  for ((i=${#res_args[@]}-1; i>=0; i--)); do
    if [ ${#inputs[@]} -eq 0 ]; then inputs=("${res_args[i]}"); else inputs+=(-R "${res_args[i]}"); fi
  done
  if [ ${#inputs[@]} -eq 0 ]; then inputs=("$app_flat"); else inputs+=(-R "$app_flat"); fi
  stable=(); [ -n "$pin" ] && [ -f "$pin/stable-ids.txt" ] && stable=(--stable-ids "$pin/stable-ids.txt")
  aapt2 link -o "$build/resources.ap_" --manifest "$manifest" -I "$framework" --auto-add-overlay \
    "${stable[@]}" --emit-ids "$build/aar/emitted-ids.txt" --output-text-symbols "$build/aar/R.txt" \
    --java "$gen" "${asset_args[@]}" "${inputs[@]}"
fi
# R classes of the AARs: each gets the symbols its R.txt names, with the final ids of the app's R
# (what AGP does; aapt's --extra-packages would give every AAR package every symbol: >100 MB of source).
app_r=$gen/${app_pkg//.//}/R.java
declare -A rtxt=()
for entry in "${packages[@]}"; do
  pkg=${entry%%|*} dir=${entry#*|}
  [ "$pkg" = "$app_pkg" ] && continue
  if [ -f "$dir/R.txt" ]; then rtxt[$pkg]+=" $dir/R.txt"; else rtxt[$pkg]+=" ALL"; fi
done
for pkg in "${!rtxt[@]}"; do
  out=$gen/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  if [[ " ${rtxt[$pkg]} " == *" ALL "* ]]; then          # no R.txt: every symbol
    sed "s/^package $app_pkg;/package $pkg;/" "$app_r" > "$out"; continue
  fi
  files=(${rtxt[$pkg]})
  [ -n "$(cat "${files[@]}")" ] || continue                 # no resources, no R
  awk -v pkg="$pkg" '
    FILENAME != appr { want[$2 " " $3] = 1; next }
    match($0, /^ +public static final class [a-z_]+ \{/) { cls = $5; next }
    !keep && match($0, /^ +public static final int(\[\])? [A-Za-z0-9_]+ ?=/) {
      line = $0; sub(/^ +public static final int(\[\])? /, "", line); sub(/ ?=.*/, "", line)
      keep = ((cls " " line) in want)
      if (keep && !(cls in seen)) { seen[cls] = 1; order[++n] = cls }
    }
    keep { body[cls] = body[cls] $0 "\n"; if ($0 ~ /;[ \t]*$/) keep = 0 }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]]
      print "}"
    }' appr="$app_r" "${files[@]}" "$app_r" > "$out"
done

echo "android-prepare ($tool): $(( ${#res_args[@]} / $([ "$tool" = aapt ] && echo 2 || echo 1) )) AAR res dirs; R for $app_pkg and $(( $(find "$gen" -name R.java | wc -l) - 1 )) AAR packages"

if [ "$check" = true ]; then
  [ -f "$pin/pins.tsv" ] || { echo "android-prepare: no pins to check (give the committed R.java as \$9)" >&2; exit 1; }
  if ! python3 "$tools/check-pins.py" "$pin/pins.tsv" "$app_r" $(find "$gen" -name R.java ! -path "$gen/${app_pkg//.//}/*") \
       > "$build/aar/check-pins.txt"; then
    cat "$build/aar/check-pins.txt" >&2
    echo "android-prepare: the generated R does not keep every id of $pin_src (list above; all: $build/aar/check-pins.txt)" >&2
    exit 1
  fi
  tail -1 "$build/aar/check-pins.txt"
fi
