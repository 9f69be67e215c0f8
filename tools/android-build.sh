#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: puts each AAR's classes.jar on the class path
# (unpacked into target/classes, or target/test-classes for test-only AARs), builds the asset
# databases from their .sql scripts, runs Debian's aapt over the app's and the AARs' resources to
# make R and the resource apk, and writes the test_config.properties Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-unpacked $T/assets

res_dirs=()
packages=()
unpack() { # $1 aar, $2 where its classes go
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; rm -rf "$2/META-INF"; fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

# Assets: the tracked ones plus the databases made from src/main/sql/*.sql
cp -r src/main/assets/. $T/assets/ 2>/dev/null || true
mkdir -p $T/assets/databases
for sql in src/main/sql/*.sql; do
  [ -f "$sql" ] || continue
  db=$T/assets/databases/$(basename "$sql" .sql).db
  rm -f "$db"
  python3 -c 'import sqlite3,sys; c=sqlite3.connect(sys.argv[1]); c.executescript(open(sys.argv[2],encoding="utf-8").read()); c.commit()' "$db" "$sql"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -A $T/assets -I $FRAMEWORK --extra-packages "$extra" -F $T/resources.ap_

ABS=$(cd $T && pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$ABS/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$ABS/assets
android_custom_package=com.zsoft.calendar
PROPS
