#!/usr/bin/env bash
# Build step run by Maven (generate-sources), from the project's root:
#  1. copies src/main/java, less the files listed in build/excluded-sources.txt, to target/app-src;
#  2. unzips each AAR that maven-dependency-plugin copied to target/aars, puts its classes.jar
#     (META-INF included) into target/classes and rewrites its resources for aapt v1;
#  3. runs Debian's aapt over src/main/res and the AARs' res: R classes to
#     target/generated-sources/r, resources to target/resources.ap_ (read by Robolectric).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources
mkdir -p "$T/app-src"
grep -v -e '^#' -e '^\s*$' build/excluded-sources.txt > "$T/excluded-sources.rsync" || true
rsync -a --delete --delete-excluded --exclude-from="$T/excluded-sources.rsync" src/main/java/ "$T/app-src/"

# 2. AARs
mkdir -p "$T/aar" "$T/classes"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=""/>, nor format= on android: attrs in declare-styleable,
      # nor @id/ references to ids that no file declares
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
      # the framework here is API 30: it lacks the attributes of API 31 and later
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# android:lStar (API 31) is missing from Debian's framework: a tiny include declares it
LSTAR="$T/lstar/lstar.apk"
if [ ! -f "$LSTAR" ]; then
  mkdir -p "$T/lstar/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
    > "$T/lstar/AndroidManifest.xml"
  cat > "$T/lstar/res/values/attrs.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
  aapt package -f -x -M "$T/lstar/AndroidManifest.xml" -S "$T/lstar/res" -I "$FRAMEWORK" -F "$LSTAR"
fi

# 3. aapt
mkdir -p "$T/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
rm -f "$T/resources.ap_"
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -I "$LSTAR" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra" > "$T/aapt.log" 2>&1; then
  grep -v -i 'warning' "$T/aapt.log" >&2
  exit 1
fi
