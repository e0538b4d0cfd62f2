#!/usr/bin/env bash
# Run by Maven (generate-sources).
# 1) Unpacks the AARs that Maven copied to target/aar, and puts the classes (and Kotlin module
#    files) of their classes.jar (and libs/*.jar) into target/classes, where both compilers and
#    the tests find them: Maven itself puts no AAR on a class path.
# 2) Copies src/main/java less the files that build/left-out.txt lists into target/app-src,
#    the tree that the compilers read, and stubs/ (less the server, a program of its own)
#    into target/stubs-src.
# 3) Makes R (for sak.ipa.rty and each AAR's package) and the resource package that
#    Robolectric reads, with Debian's aapt, from src/main/res and the AARs' res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
python3 - <<'PY'
import glob, io, os, re, shutil, subprocess, zipfile
os.makedirs('target/aar-classes', exist_ok=True)
def classes(data):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if (n.endswith('.class') and not n.startswith('META-INF/')) or n.endswith('.kotlin_module'):
                z.extract(n, 'target/aar-classes')
def sanitize(res):
    # aapt (v1) does not read some forms that newer AARs use: <id> tags, <macro>s (put their
    # values in place of @macro/ references), formats given again for android: attrs,
    # android:lStar (API 31; its R index is then that of app:lStar), @id/ before its @+id/,
    # dimens given as fractions, and the folders for APIs above the framework's (29).
    for q in glob.glob(res + '/*-v[0-9]*'):
        if int(re.search(r'-v(\d+)', q).group(1)) > 29:
            shutil.rmtree(q)
    files = glob.glob(res + '/**/*.xml', recursive=True)
    text = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for f, t in text.items():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[m.group(1)] = m.group(2).strip()
    for f, t in text.items():
        u = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        u = u.replace('"@id/', '"@+id/')
        u = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', u)
        u = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', u)
        u = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', u)
        u = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', u)
        for _ in range(3):
            u = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), u)
        if u != t:
            open(f, 'w', encoding='utf-8').write(u)
for a in sorted(glob.glob('target/aar/*.aar')):
    d = a[:-4]
    mark = 'target/aar-classes/.' + os.path.basename(d)
    if os.path.exists(mark):
        continue
    shutil.rmtree(d, ignore_errors=True)
    with zipfile.ZipFile(a) as z:
        z.extractall(d)
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                classes(z.read(n))
    sanitize(d + '/res')
    open(mark, 'w').close()

# target/classes starts each build as the AARs' classes alone, so that no class of a file
# that is now left out stays behind from an earlier build.
shutil.rmtree('target/classes', ignore_errors=True)
shutil.rmtree('target/kotlin-classes', ignore_errors=True)
subprocess.run(['cp', '-al', 'target/aar-classes', 'target/classes'], check=True)

left = set()
for line in open('build/left-out.txt', encoding='utf-8'):
    p = line.split('#', 1)[0].strip()
    if p:
        left.add(p)
shutil.rmtree('target/app-src', ignore_errors=True)
for root, _, files in os.walk('src/main/java'):
    for f in files:
        p = os.path.join(root, f)
        if p not in left:
            d = os.path.join('target/app-src', os.path.relpath(root, 'src/main/java'))
            os.makedirs(d, exist_ok=True)
            shutil.copy2(p, os.path.join(d, f))
shutil.rmtree('target/stubs-src', ignore_errors=True)
os.makedirs('target/stubs-src')
for root, _, files in os.walk('stubs'):
    if root == 'stubs/server' or root.startswith('stubs/server/'):
        continue
    for f in files:
        if f.endswith(('.java', '.kt')):
            d = os.path.join('target/stubs-src', os.path.relpath(root, 'stubs'))
            os.makedirs(d, exist_ok=True)
            shutil.copy2(os.path.join(root, f), os.path.join(d, f))
PY
R="$T/generated-sources/r"
rm -rf "$R" && mkdir -p "$R"
res=(-S src/main/res)
pkgs=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$R" --extra-packages "$extra" -F "$T/resources.ap_"
for f in $(grep -rl '_lStar = ' "$R"); do
  sed -i 's/^\(\s*public static \(final \)\?int \(\w*\)_lStar = \([0-9]*\);\)$/\1 public static final int \3_android_lStar = \4;/' "$f"
done
