#!/usr/bin/env python3
"""Android step of the Maven build (README.md, "Build and test").

usage: android.py <module dir> <extra res dirs, ':'-separated, relative to the module>

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes.jar and
   libs/*.jar into target/classes, its res/ (rewritten for Debian's aapt, which links against
   API 29) into target/aar-res/<name>, and notes its manifest package.
2. Runs aapt over the module's res/, the extra res dirs and the libraries' res, which writes R for
   the module and every library to target/generated-sources/r and the resource APK that
   Robolectric loads to target/resources.ap_.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
module, extra = sys.argv[1], sys.argv[2] if len(sys.argv) > 2 else ''
target = os.path.join(module, 'target')
aar_dir, x_dir, res_dir = (os.path.join(target, d) for d in ('aar', 'aar-x', 'aar-res'))
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(module, 'AndroidManifest.xml')


def package_of(manifest_text):
    m = re.search(r'<manifest[^>]*\spackage="([^"]+)"', manifest_text)
    return m.group(1) if m else None


def api_level(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text):
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>\s*', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r'(<attr\b[^>]*?/>|<attr\b.*?</attr>)', m.group(0), flags=re.S):
            a = re.match(r'<attr\b[^>]*name="([^"]+)"', line)
            if a:
                name = a.group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return ''.join(out)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    return text


def rewrite_res(src, dst):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(src, folder)):
                t = open(os.path.join(src, folder, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2)
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            t = open(s, encoding='utf-8').read()
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if folder.startswith('values'):
                t = rewrite_values(t)
            else:
                t = t.replace('"@id/', '"@+id/')
                t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
            open(d, 'w', encoding='utf-8').write(t)


def unpack():
    packages, res = [], []
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        name = aar[:-4]
        x = os.path.join(x_dir, name)
        stamp = os.path.join(x, '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(os.path.join(aar_dir, aar)):
            shutil.rmtree(x, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
                z.extractall(x)
            jars = [os.path.join(x, 'classes.jar')]
            libs = os.path.join(x, 'libs')
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else []
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for e in z.namelist():
                            if not e.startswith('META-INF/') or e.startswith('META-INF/services/') or e.endswith('.kotlin_module'):
                                z.extract(e, classes)
            shutil.rmtree(os.path.join(res_dir, name), ignore_errors=True)
            if os.path.isdir(os.path.join(x, 'res')):
                rewrite_res(os.path.join(x, 'res'), os.path.join(res_dir, name))
            open(stamp, 'w').close()
        mf = os.path.join(x, 'AndroidManifest.xml')
        pkg = package_of(open(mf, encoding='utf-8').read()) if os.path.exists(mf) else None
        r = os.path.join(res_dir, name)
        if pkg and os.path.isdir(r) and os.listdir(r):
            packages.append(pkg)
            res.append(r)
    return packages, res


def main():
    packages, lib_res = unpack()
    extras = [os.path.normpath(os.path.join(module, e)) for e in extra.split(':') if e and os.path.isdir(os.path.join(module, e))]
    own = [os.path.join(module, 'res')] if os.path.isdir(os.path.join(module, 'res')) else []
    own += extras
    app_pkg = package_of(open(manifest, encoding='utf-8').read())
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', manifest,
           '-I', FRAMEWORK, '-J', gen, '-F', apk]
    for r in own + lib_res:
        cmd += ['-S', r]
    extra_pkgs = [p for p in dict.fromkeys(packages) if p != app_pkg]
    for e in extras:
        mf = os.path.join(os.path.dirname(e), 'AndroidManifest.xml')
        if os.path.exists(mf):
            extra_pkgs.append(package_of(open(mf, encoding='utf-8').read()))
    if extra_pkgs:
        cmd += ['--extra-packages', ':'.join(extra_pkgs)]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    main()
