// The Android part of the Maven build, run by gmavenplus in generate-sources:
// 1. links the files that sources.txt names (all of src/main/java and stubs/ with -Dwhole=true,
//    less those of -Dwhole.exclude)
//    into target/selected, the source root that the compilers read;
// 2. puts each AAR's classes.jar on the class paths in place of the AAR, which Maven can't read;
// 3. makes R classes and the resource package with aapt from src/main/res and the AARs' res/;
// 4. writes com/android/tools/test_config.properties, through which Robolectric finds them.
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def prop = { String name -> session.userProperties[name] ?: project.properties[name] }
def whole = Boolean.parseBoolean(prop('whole') ?: 'false')

def deleteTree = { Path p ->
    if (Files.exists(p, LinkOption.NOFOLLOW_LINKS))
        Files.walk(p).sorted(Comparator.reverseOrder()).forEach { Files.delete(it) }
}

// 1. The source list
def selected = target.resolve('selected')
deleteTree(selected)
Files.createDirectories(selected)
def roots = [base.resolve('src/main/java'), base.resolve('stubs')]
def link = { Path file ->
    def root = roots.find { file.startsWith(it) }
    def name = file.fileName.toString()
    if (root == null || !(name.endsWith('.kt') || name.endsWith('.java'))) return
    def dest = selected.resolve(root.relativize(file).toString())
    Files.createDirectories(dest.parent)
    if (!Files.exists(dest, LinkOption.NOFOLLOW_LINKS)) Files.createSymbolicLink(dest, file)
}
def testOnly = base.resolve('stubs/server')   // the stand-in server: compiled with the tests (pom.xml)
if (whole) {
    // -Dwhole.exclude=<file>: the files that README names as staying out, a path a line (tools/whole-tree)
    def left = prop('whole.exclude') ? Paths.get(prop('whole.exclude')).readLines().collect { base.resolve(it.trim()) } as Set : [] as Set
    roots.findAll { Files.isDirectory(it) }.each { r -> Files.walk(r).filter { Files.isRegularFile(it) && !it.startsWith(testOnly) && !left.contains(it) }.forEach(link) }
} else {
    prop('sources').split(',').collect { base.resolve(it.trim()) }.findAll { Files.exists(it) }.collectMany { it.readLines() }.collect { it.replaceAll('#.*', '').trim() }.findAll { it }.each { line ->
        def recursive = line.endsWith('/**')
        def p = base.resolve(recursive ? line[0..-4] : line)
        if (!Files.exists(p)) throw new IllegalStateException("sources.txt names a missing path: $line")
        if (Files.isDirectory(p)) {
            (recursive ? Files.walk(p) : Files.list(p)).filter { Files.isRegularFile(it) }.forEach(link)
        } else link(p)
    }
}
println "sources.txt: ${Files.walk(selected).filter { Files.isSymbolicLink(it) }.count()} files linked into $selected"

// 1b. The screens' interface di/Visitor.java names every screen, and di/AppComponent.kt overrides
//     each visit (and injects each view model): until all of them are in the build, the build
//     compiles a copy of each, in place of its link, that leaves out the members whose screen is
//     not declared in a linked file, with their imports. Nothing under src/ changes; once every
//     screen is in, the copy equals the file. With -Dwhole=true every file is linked but those of
//     -Dwhole.exclude, so the copy leaves out just their screens.
if (!whole || prop('whole.exclude')) {
    def declared = new HashSet<String>()
    Files.walk(selected).filter { Files.isSymbolicLink(it) }.forEach { f ->
        def text = f.getText('UTF-8')
        def pkg = (text =~ /(?m)^\s*package\s+([\w.]+)/)
        def prefix = pkg.find() ? pkg.group(1) + '.' : ''
        (text =~ /(?m)^(?:@[\w.]+(?:\([^)\n]*\))?\s+)*(?:[a-z]+\s+)*(?:class|interface|object|typealias)\s+(\w+)/).each { m -> declared << prefix + m[1] }
    }
    def copy = { String rel, Closure<String> filter ->
        def dest = selected.resolve(rel)
        if (!Files.isSymbolicLink(dest)) return
        def text = base.resolve('src/main/java').resolve(rel).getText('UTF-8')
        def left = []
        def out = filter(text, left)
        Files.delete(dest)
        dest.setText(out, 'UTF-8')
        println "$rel: copied without the ${left.size()} screens that are not in the build"
    }
    copy('di/Visitor.java') { String text, List left ->
        def imports = [:]
        (text =~ /(?m)^import ([\w.]+);$/).each { m -> imports[m[1].tokenize('.').last()] = m[1] }
        text = text.replaceAll(/(?m)^(    \/\*\*(?:(?!\*\/)[\s\S])*\*\/\n)?    void visit\(([\w.]+) target\);\n(\n)?/) { all, doc, type, blank ->
            def name = type.contains('.') ? type : (imports[type] ?: 'di.' + type)
            if (name in declared) return all
            left << name
            ''
        }
        text.replaceAll(/(?m)^import ([\w.]+);\n/) { all, name -> name in left ? '' : all }
    }
    copy('di/AppComponent.kt') { String text, List left ->
        text.replaceAll(/(?m)^    (?:override )?fun (?:visit|inject)\(target: ([\w.]+)\)(?: = [^\n]*\n| \{\n[\s\S]*?\n    \}\n)(\n)?/) { all, type, blank ->
            if (type in declared) return all
            left << type
            ''
        }
    }
}

// 2. AARs on the class path
def aarDir = target.resolve('aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def resDirs = []
def packages = new TreeSet()
def mergedAssets = target.resolve('assets-merged')   // src/main/assets and the AARs' assets, for Robolectric
Files.createDirectories(mergedAssets)
if (Files.isDirectory(base.resolve('src/main/assets'))) {
    Files.walk(base.resolve('src/main/assets')).filter { Files.isRegularFile(it) }.each { f ->
        def dest = mergedAssets.resolve(base.resolve('src/main/assets').relativize(f).toString())
        Files.createDirectories(dest.parent)
        Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING)
    }
}
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def out = aarDir.resolve("${a.groupId}/${a.artifactId}-${a.version}")
    def done = out.resolve('.done')
    if (!Files.exists(done)) {
        deleteTree(out)
        Files.createDirectories(out)
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory) return
                if (e.name == 'classes.jar' || e.name == 'AndroidManifest.xml' || e.name == 'R.txt' || e.name.startsWith('res/')) {
                    def dest = out.resolve(e.name)
                    Files.createDirectories(dest.parent)
                    zip.getInputStream(e).withCloseable { Files.copy(it, dest, StandardCopyOption.REPLACE_EXISTING) }
                }
            }
        }
        Files.createFile(done)
    }
    // the AAR's assets (libphonenumber-android's metadata, ...) go with the app's, as Android's build merges them
    new ZipFile(a.file).withCloseable { zip ->
        zip.entries().each { e ->
            if (e.directory || !e.name.startsWith('assets/')) return
            def dest = mergedAssets.resolve(e.name.substring('assets/'.length()))
            if (Files.exists(dest)) return
            Files.createDirectories(dest.parent)
            zip.getInputStream(e).withCloseable { Files.copy(it, dest) }
        }
    }
    def classes = out.resolve('classes.jar')
    if (!Files.exists(classes)) {   // an AAR with no code: an empty jar keeps the class path whole
        new java.util.jar.JarOutputStream(Files.newOutputStream(classes)).close()
    }
    a.file = classes.toFile()
    a.artifactHandler = jarHandler
    def res = out.resolve('res')
    def manifest = out.resolve('AndroidManifest.xml')
    if (Files.exists(manifest)) {
        def pkg = (manifest.text =~ /package="([^"]+)"/)
        if (pkg.find()) packages << pkg.group(1)
    }
    // the old support library (ucrop's) redefines androidx's attributes in other formats
    if (Files.isDirectory(res) && Files.list(res).findFirst().isPresent() && a.groupId != 'com.android.support') resDirs << res
}

// 3. R classes and the resource package
def aapt = System.getProperty('aapt', 'aapt')
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def rDir = target.resolve('generated-sources/r')
def appPackages = base.resolve('tools/r-packages.txt').readLines().collect { it.replaceAll('#.*', '').trim() }.findAll { it }
def mergedRes = target.resolve('res-libs')
// aapt of Debian knows the framework up to API 29: the AARs' resources for later APIs, and the
// attributes that only those APIs have, are left out of the copy that it reads.
def newer = ~/-v(3[0-9]|[4-9][0-9])\b/
def unknownAttrs = ~/\s(android:lStar|android:\w*[Ss]plashScreen\w*|android:windowOptOutEdgeToEdgeEnforcement)="[^"]*"/
// a styleable's entry for such an attribute becomes a local one, renamed back in R (see below)
def unknownEntry = ~/<attr name="android:(lStar)"\s*\/>/
def resArgs = []
resDirs.eachWithIndex { Path res, int i ->
    def copy = mergedRes.resolve("$i")
    if (!Files.exists(mergedRes.resolve("${i}.done"))) {
        deleteTree(copy)
        def macros = [:]   // <macro> (aapt2's) is inlined where it is used
        Files.walk(res).filter { it.toString().endsWith('.xml') }.forEach { f ->
            (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2] }
        }
        Files.walk(res).filter { Files.isRegularFile(it) }.forEach { f ->
            def rel = res.relativize(f).toString()
            if (rel.split('/')[0] =~ newer) return
            def dest = copy.resolve(rel)
            Files.createDirectories(dest.parent)
            if (rel.endsWith('.xml')) dest.text = f.getText('UTF-8').replaceAll(unknownAttrs, '')
                    .replaceAll(unknownEntry, '<attr name="compat_android_$1" format="float"/>')
                    .replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
                    .replaceAll(/"@id\//, '"@+id/')
                    .replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                    .replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] }
                    .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                    .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
            else Files.copy(f, dest)
        }
        Files.createDirectories(copy)
        Files.createFile(mergedRes.resolve("${i}.done"))
    }
    resArgs += ['-S', copy.toString()]
}
def apk = target.resolve('resources.ap_')
// aapt and the R classes are made again only when the resources change
def inputs = java.security.MessageDigest.getInstance('MD5')
[base.resolve('src/main/res'), base.resolve('src/main/AndroidManifest.xml'), base.resolve('tools/r-packages.txt')].each { p ->
    Files.walk(p).filter { Files.isRegularFile(it) }.sorted().forEach { inputs.update(it.toString().bytes); inputs.update(Files.readAllBytes(it)) }
}
resDirs.each { inputs.update(it.toString().bytes) }
Files.walk(mergedAssets).filter { Files.isRegularFile(it) }.sorted().forEach { inputs.update(it.toString().bytes) }
def inputHash = new BigInteger(1, inputs.digest()).toString(16)
def inputStamp = target.resolve('aapt-inputs.md5')
def classes = Paths.get(project.build.outputDirectory)
if (!Files.exists(inputStamp) || inputStamp.text != inputHash || !Files.exists(classes.resolve('app/R.class'))) {
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', base.resolve('src/main/AndroidManifest.xml').toString(),
               '-I', frameworkRes, '-S', base.resolve('src/main/res').toString()] + resArgs +
              ['-A', mergedAssets.toString(), '-J', rDir.toString(), '-F', apk.toString(),
               '--extra-packages', (packages + appPackages).join(':')]
    deleteTree(rDir)
    Files.createDirectories(rDir)
    def proc = cmd.execute()
    def err = new StringBuilder()
    proc.consumeProcessOutput(System.out, err)
    if (proc.waitFor() != 0) {
        System.err.println(err)
        throw new IllegalStateException('aapt failed')
    }
    def rFiles = []
    Files.walk(rDir).filter { it.fileName.toString() == 'R.java' }.forEach { rFiles << it }
    rFiles.each { r -> r.text = r.text.replaceAll(/_compat_android_(\w+) =/, '_android_$1 =') }
    // R is compiled here, straight into the classes folder, so that it is compiled once
    Files.createDirectories(classes)
    def javac = javax.tools.ToolProvider.systemJavaCompiler
    def rc = javac.run(null, null, null, (['-nowarn', '-proc:none', '-encoding', 'UTF-8', '-d', classes.toString()] +
            rFiles.collect { it.toString() }) as String[])
    if (rc != 0) throw new IllegalStateException('javac failed on R')
    inputStamp.text = inputHash
}

// 4. Robolectric's view of the app
def config = target.resolve('test-classes/com/android/tools/test_config.properties')
Files.createDirectories(config.parent)
def manifestPackage = (base.resolve('src/main/AndroidManifest.xml').text =~ /package="([^"]+)"/)
manifestPackage.find()
config.text = """android_merged_manifest=${base.resolve('src/main/AndroidManifest.xml')}
android_merged_assets=${mergedAssets}
android_resource_apk=${apk}
android_custom_package=${manifestPackage.group(1)}
"""
// The class path, for tools/whole-tree
target.resolve('classpath.txt').text = project.testClasspathElements.join(File.pathSeparator)
