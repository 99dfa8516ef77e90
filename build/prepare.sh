#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs onto the class path, gathers the sources
# that compile (src/main/java and stubs/src, less the paths in build/excluded.txt) into
# target/src, and compiles the resources with aapt into R classes and target/resources.ap_,
# which Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# aapt v1 reads the AARs' aapt2 resources after three rewrites.
rewrite_res() {
  local res=$1
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

unpack() { # folder of AARs, folder for their classes
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      [ -d "$d/res" ] && rewrite_res "$d/res"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
    done
  done
  rm -f "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/MANIFEST.MF "$2"/module-info.class
}
if [ ! -e "$T/aar/.unpacked" ] || [ -n "$(find "$T/aars" -name '*.aar' -newer "$T/aar/.unpacked")" ]; then
  unpack "$T/aars/main" "$T/classes"
  unpack "$T/aars/test" "$T/test-aar-classes"
  touch "$T/aar/.unpacked"
fi

# Sources less the excluded list.
rm -rf "$T/src" && mkdir -p "$T/src"
for root in src/main/java stubs/src; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') | while read -r f; do
    grep -qxF "$root/$f" build/excluded.txt || { mkdir -p "$T/src/$(dirname "$f")"; cp "$root/$f" "$T/src/$f"; }
  done
done

# Resources: the app's and every AAR's, one aapt run; R for the app and each library package.
args=() packages=() assets=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res") && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
done
packages+=(com.zenderio.toolkit.kotlin)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${args[@]}" "${assets[@]}" --extra-packages "$extra" --custom-package com.galsatro.app \
  -J "$T/src" -F "$T/resources.ap_"
# aapt v1 has no res/navigation: the graphs stand in res/xml, and R.navigation names them there.
r=$T/src/com/galsatro/app/R.java
nav=$(sed -n 's/^ *public static final int \(nav_graph_[a-z_]*\)=.*/\1/p' "$r" | sort -u)
if [ -n "$nav" ]; then
  { sed '$d' "$r"; echo '    public static final class navigation {'
    for n in $nav; do echo "        public static final int $n = xml.$n;"; done
    echo '    }'; echo '}'; } > "$r.new" && mv "$r.new" "$r"
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.galsatro.app
PROPS
