// The Android part of the Maven build (run by gmavenplus in generate-sources):
// 1. unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}; SmartRefreshLayout's
//    AARs still use android.support.* and go through Jetifier first;
// 2. puts each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
// 3. runs Debian's aapt over src/main/res and the AARs' res/, writing R for the app and every library package;
// 4. writes Robolectric's test_config.properties.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)

def unzip = { File zip, File dest, Closure keep ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (!e.directory && keep(e.name)) {
                def f = new File(dest, e.name)
                f.parentFile.mkdirs()
                f.bytes = zf.getInputStream(e).bytes
            }
        }
    }
}

def jetifier = Processor.getField('Companion').get(null).createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, false, false, false, (String) null)
def resDirs = []
def packages = []
[main: 'classes', test: 'test-classes'].each { scope, out ->
    new File(target, "aar/$scope").listFiles()?.sort()?.each { File aar ->
        if (aar.name.startsWith('refresh-')) {
            def jetified = new File(target, "aar/jetified/$aar.name")
            jetified.parentFile.mkdirs()
            jetifier.transform([new FileMapping(aar, jetified)] as Set, true)
            aar = jetified
        }
        def dir = new File(target, "aar/unpacked/${aar.name - '.aar'}")
        unzip(aar, dir) { true }
        ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles() ?: []).toList()).each { jar ->
            if (jar.exists()) unzip(jar, new File(target, out)) { !it.startsWith('META-INF/') }
        }
        def res = new File(dir, 'res')
        if (scope == 'main' && res.exists()) {
            // aapt v1 does not know aapt2's <id name="x"/> shorthand
            res.eachFileRecurse { f ->
                if (f.name.endsWith('.xml') && f.text.contains('<id name=')) {
                    f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
                }
            }
            resDirs << res
            packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        }
    }
}

def rawR = new File(target, 'aar/r')
rawR.deleteDir()
rawR.mkdirs()
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', "$base/src/main/AndroidManifest.xml", '-S', "$base/src/main/res"] +
        resDirs.collectMany { ['-S', it.path] } +
        ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', rawR.path,
         '--extra-packages', packages.unique().join(':'), '-F', "$target/resources.ap_"]
def aapt = command.execute()
aapt.consumeProcessOutput(System.out, System.err)
if (aapt.waitFor() != 0) throw new IllegalStateException('aapt failed: ' + command.join(' '))

// A package whose R the sources already hold gets aapt's nested classes as top-level R$type classes,
// skipping the types the sources define.
def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
rawR.eachFileRecurse { File r ->
    if (r.name != 'R.java') return
    def rel = rawR.toPath().relativize(r.parentFile.toPath()).toString()
    def src = new File(base, "src/main/java/$rel")
    def outDir = new File(gen, rel)
    outDir.mkdirs()
    def own = (src.listFiles() ?: []).findAll { it.name ==~ /R(\$.*)?\.java/ }
    if (own.isEmpty()) {
        new File(outDir, 'R.java').text = r.text
        return
    }
    def defined = own.collectMany { f ->
        (f.text =~ /class\s+(?:R\$)?(\w+)\s*\{/).collect { it[1] }
    }
    def pkg = rel.replace('/', '.')
    (r.text =~ /(?s)public static final class (\w+) \{(.*?)\n    \}/).each { m ->
        if (!(m[1] in defined)) {
            new File(outDir, "R\$${m[1]}.java").text =
                    "package $pkg;\n\npublic final class R\$${m[1]} {${m[2]}\n}\n"
        }
    }
}

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.valteria.ybkjzt3q
"""
