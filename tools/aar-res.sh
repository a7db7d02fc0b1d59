#!/bin/sh
# Run by exec-maven-plugin (phase generate-sources) from the project's base directory, after
# maven-dependency-plugin copied every AAR, direct and transitive, to target/aar (main) and
# target/aar-test (test only).  Argument 1: extra app packages that get an R class, ':'-separated.
#  1. unzips each AAR; its classes.jar (and libs/*.jar) go into target/classes (test AARs:
#     target/test-classes), which the Kotlin and Java compilers and Surefire already see;
#  2. runs aapt over src/main/res plus each AAR's res/, writing R.java for the app package and,
#     with the same ids, for the extra packages and for every AAR whose R.txt is not empty;
#     and the resource APK target/resources.ap_ that Robolectric reads (test_config.properties).
set -eu
T=target
FW=/usr/share/android-framework-res/framework-res.apk
extra="$1"
res="-S src/main/res"
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  case "$aar" in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  [ $out = $T/classes ] || continue
  if [ -d "$d/res" ]; then
    # aapt (v1) does not know aapt2's short form <id name="x"/>: write it as <item type="id" .../>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    # nor two non-positional %s in one string without formatted="false"
    find "$d/res" -path '*/values*/*.xml' -exec sed -i '/%s.*%s/s/<string name="\([^"]*\)">/<string name="\1" formatted="false">/' {} +
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -I $FW \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
