#!/usr/bin/env bash
# Development aid: finds the files of src/main/java that compile together (the largest closed set: a file that
# fails, or uses one that fails, is left out, round after round) and writes the rest into the pom's exclude list,
# between its "excludes" markers. Usage: bash build/closed-set.sh [work dir, default target/closed-set]
# Needs a `mvn generate-sources` first (the AARs, R.java).
set -euo pipefail
cd "$(dirname "$0")/.."
work=${1:-target/closed-set}
mkdir -p "$work"
mvn -q dependency:build-classpath -Dmdep.outputFile="$work/cp.txt" -Dmdep.includeScope=compile
rm -rf "$work/aar-classes" && mkdir -p "$work/aar-classes"
for jar in target/aar/unpacked/*/classes.jar target/aar/unpacked/*/libs/*.jar; do
  if [ -f "$jar" ]; then unzip -qo "$jar" -d "$work/aar-classes"; fi
done
find src/main/java -name '*.java' ! -name '*.2.java' | sort > "$work/all.txt"
cp "$work/all.txt" "$work/closed.txt"
while :; do
  rm -rf "$work/out" && mkdir -p "$work/out"
  javac -proc:none -nowarn -Xmaxerrs 100000 -implicit:none -sourcepath "" -d "$work/out" \
    -cp "$(cat "$work/cp.txt"):$work/aar-classes" @"$work/closed.txt" \
    $(find target/generated-sources/r stubs/java -name '*.java' 2>/dev/null) > "$work/javac.log" 2>&1 || true
  grep -oE '^src/main/java/[^:]*\.java:[0-9]+: error' "$work/javac.log" | cut -d: -f1 | sort -u > "$work/bad.txt" || true
  if grep -q ': error' "$work/javac.log" && [ ! -s "$work/bad.txt" ]; then cat "$work/javac.log" >&2; exit 1; fi
  [ -s "$work/bad.txt" ] || break
  grep -vxFf "$work/bad.txt" "$work/closed.txt" > "$work/next.txt" || true
  mv "$work/next.txt" "$work/closed.txt"
done
echo "$(wc -l < "$work/closed.txt") of $(wc -l < "$work/all.txt") files compile" >&2
# the excluded files, a whole folder as one pattern where none of its files compiles ($ as ?: the pom would read $$ as $)
grep -vxFf "$work/closed.txt" "$work/all.txt" | sed 's|^src/main/java/||' > "$work/excluded.txt" || true
sed 's|/[^/]*$||' "$work/closed.txt" | sed 's|^src/main/java/||' | sort -u > "$work/open-dirs.txt"
{
  sed 's|/[^/]*$||' "$work/excluded.txt" | sort -u | grep -vxFf "$work/open-dirs.txt" | sed 's|$|/*.java|' || true
  while read -r f; do grep -qxF "${f%/*}" "$work/open-dirs.txt" && echo "$f"; done < "$work/excluded.txt" || true
} | sort | sed -e 's|\$|?|g' -e 's|.*|            <exclude>&</exclude>|' > "$work/excludes.xml"
awk -v list="$work/excludes.xml" '
  /<!-- excludes: end -->/ { while ((getline line < list) > 0) print line; skip = 0 }
  !skip { print }
  /<!-- excludes: begin -->/ { skip = 1 }' pom.xml > "$work/pom.xml"
mv "$work/pom.xml" pom.xml
