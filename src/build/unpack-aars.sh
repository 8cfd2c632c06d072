#!/bin/sh
# Maven resolves the support library's AARs but leaves them off the class path. This unpacks them:
# their classes go to the build's classes beside the app's own, as in an apk, and their resources
# go through aapt with the app's, which makes R for the app and for each library that reads R.
# Arguments: the build folder (with the AARs in aar/), the folder for R.java, the framework apk.
set -e
build=$1 gen=$2 framework=$3
app=$(pwd)
mkdir -p "$gen" "$build/classes"
res="" packages=""
cd "$build/aar"
for f in *.aar; do
    d=$(basename "$f" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "../$f")
    (cd "$build/classes" && jar xf "$build/aar/$d/classes.jar")
    if [ -d "$d/res" ]; then res="$res -S $build/aar/$d/res"; fi
    if [ -s "$d/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
cd "$app"
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -J "$gen" \
    -M src/main/AndroidManifest.xml -S src/main/res $res -I "$framework" -F "$build/resources.ap_"
