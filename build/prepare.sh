#!/usr/bin/env bash
# Build step run by Maven (generate-sources): gathers the sources that compile, makes R and the
# resource package with Debian's aapt, and puts the AARs' classes on the class path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
export T
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java less the files named in build/left-out.txt, plus the library
#    stand-ins in stubs/ (every folder but the server, which runs with the tests).
python3 - <<'PY'
import os, shutil
out = os.environ["T"] + "/main-java"
shutil.rmtree(out, ignore_errors=True)
left = set()
for line in open("build/left-out.txt", encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        left.add(line)
roots = [("src/main/java", True)] + [(os.path.join("stubs", d), False) for d in sorted(os.listdir("stubs"))
                                       if d != "server" and os.path.isdir(os.path.join("stubs", d))]
for root, listed in roots:
    for dirpath, _, names in os.walk(root):
        for n in names:
            if not n.endswith((".java", ".kt")):
                continue
            path = os.path.join(dirpath, n)
            if listed and path in left:
                continue
            dest = os.path.join(out, os.path.relpath(path, root))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)
PY

# 2. Resources: each AAR unpacked in a folder of its own.
for d in "$T"/aars/*/; do
  [ -f "$T/aar-files/$(basename "$d").aar" ] || rm -rf "$d"
done
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
#    Then: the app's and every AAR's, one R per package.
res_args=()
for d in stubs/*/res; do [ -d "$d" ] && res_args+=(-S "$d"); done
packages=com.hjq.shape
for aar in "$T"/aars/*/; do
  if [ -d "$aar/res" ]; then
    values="$aar/res/values/values.xml"
    if [ -f "$values" ] && [ ! -f "$aar/.fixed" ]; then
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' "$values"
      touch "$aar/.fixed"
    fi
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$aar/res" ] && packages="$packages:$pkg"
done
mkdir -p "$T/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$packages"

# 3. The AARs' classes where both compilers and surefire look.
mkdir -p "$T/classes"
for aar in "$T"/aars/*/; do
  [ -f "$aar/.unzipped-with-modules" ] && continue
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  rm -f "$T/classes/META-INF/MANIFEST.MF"
  touch "$aar/.unzipped-with-modules"
done
