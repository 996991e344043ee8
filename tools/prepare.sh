#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: tools/prepare.sh <basedir> <build dir> [try]
# [try] (mvn -Dbuild.try=a/b/,c/D.java): comma-separated path prefixes under src/main/java that this build takes in
# although unbuilt.txt lists them, to see whether they compile before they leave the list
# 1. copies src/main/java to <build>/src-main, less the checked-in R.java files (aapt makes R) and the files that
#    unbuilt.txt lists (sources that do not compile yet)
# 2. unzips every .aar that maven-dependency-plugin copied to <build>/aar: classes.jar and libs/*.jar go into
#    <build>/classes (so kotlinc, javac and surefire see them), res/ is copied for aapt with the few aapt2-only
#    constructs that aapt1 rejects rewritten
# 3. copies src/main/res to <build>/res-app and pins there the ids that the checked-in R.java files give (tools/pin_ids.py)
# 4. runs Debian's aapt: final R classes for the app's packages and the libraries (compiled here into <build>/classes),
#    and <build>/resources.ap_
set -euo pipefail
BASE=$1; OUT=$2; TRY=${3:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$OUT/generated-sources/aapt

mkdir -p "$OUT/src-main" "$OUT/classes"
grep -v '^\s*\(#\|$\)' "$BASE/unbuilt.txt" | while IFS= read -r f; do
  keep=1; IFS=, read -ra tries <<< "$TRY"
  for t in "${tries[@]}"; do [ -n "$t" ] && [[ $f == "$t"* ]] && keep=0; done
  if [ $keep = 1 ]; then echo "/$f"; fi
done > "$OUT/unbuilt.rsync"
rsync -a --delete --delete-excluded --exclude='/**/R.java' --exclude-from="$OUT/unbuilt.rsync" \
  "$BASE/src/main/java/" "$OUT/src-main/"

unz() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
stamp=$OUT/aar-unpacked/.done
if [ ! -f "$stamp" ] || [ -n "$(find "$OUT/aar" -newer "$stamp" -name '*.aar')" ]; then
  rm -rf "$OUT/aar-unpacked" "$OUT/aar-res"
  mkdir -p "$OUT/aar-unpacked" "$OUT/aar-res"
  for aar in "$OUT"/aar/*.aar; do
    name=$(basename "$aar" .aar); dir=$OUT/aar-unpacked/$name
    mkdir -p "$dir"; unz "$aar" "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unz "$j" "$OUT/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then cp -r "$dir/res" "$OUT/aar-res/$name"; fi
  done
  rm -rf "$OUT/classes/META-INF/MANIFEST.MF"
  # aapt1 vs. resources written for aapt2:
  #  <id name="x"/> -> <item type="id" name="x"/>; format="..." on android: attrs in declare-styleable -> dropped;
  #  android:lStar (API 31, not in the API-29 framework-res.apk) -> a private attr of that name;
  #  "@id/x" forward references in library layouts -> "@+id/x"
  find "$OUT/aar-res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g;
    s/<attr name="(android:[^"]+)" format="[^"]*"\s*\/>/<attr name="$1"\/>/g;
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g' {} +
  find "$OUT/aar-res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  touch "$stamp"
fi

res_args=(); pkgs=()
for dir in "$OUT"/aar-unpacked/*/; do
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  name=$(basename "$dir")
  [ -d "$OUT/aar-res/$name" ] && res_args+=(-S "$OUT/aar-res/$name")
done
# the app's own packages that import an R class
for r in $(cd "$BASE/src/main/java" && find . -name R.java | sed 's|^\./||; s|/R.java$||; s|/|.|g'); do pkgs+=("$r"); done
pkgs+=(com.king.zxing com.velladex.coupon)

rm -rf "$OUT/res-app"; mkdir -p "$OUT/res-app"
[ -d "$BASE/src/main/res" ] && cp -r "$BASE/src/main/res/." "$OUT/res-app/"
python3 "$BASE/tools/pin_ids.py" "$OUT/res-app" "$BASE/src/main/java" "$OUT/res-app" "$OUT"/aar-res/*
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com.velberio.app$' | sort -u | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
# aapt and the R classes are made again only when the resources, assets or manifest change
sum=$( (cd "$OUT" && find res-app -type f | sort | xargs md5sum; [ -d "$BASE/src/main/assets" ] && (cd "$BASE/src/main" &&
  find assets -type f | sort | xargs md5sum); md5sum "$BASE/src/main/AndroidManifest.xml"; echo "$extra") | md5sum)
[ -f "$OUT/resources.sum" ] && [ "$(cat "$OUT/resources.sum")" = "$sum" ] && [ -f "$OUT/resources.ap_" ] && exit 0
rm -rf "$GEN" "$OUT/r-classes" "$OUT/resources.sum"; mkdir -p "$GEN" "$OUT/r-classes"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$OUT/res-app" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
# R classes are compiled here once, so that kotlinc and javac read constants from class files, not 60 large sources
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*\*.*?\*/##gs' {} +
find "$GEN" -name R.java > "$OUT/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$OUT/r-classes" @"$OUT/r-sources.txt"
cp -r "$OUT/r-classes/." "$OUT/classes/"
echo "$sum" > "$OUT/resources.sum"
