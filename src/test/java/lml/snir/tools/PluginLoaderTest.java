/*
 * Checks that PluginLoader finds a class by its slash-separated name inside a jar built at test
 * time, and that it reports a name the jar lacks. buildJar makes the jar once before any test
 * runs, and both tests share it through the static fields dir and jar.
 */
package lml.snir.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PluginLoaderTest
{

    @TempDir
    static Path dir;

    static String jar;

    /**
     * Compiles a.b.C at test time and packs it alone in a jar, so it is not on the test classpath.
     */
    @BeforeAll
    static void buildJar() throws Exception
    {
        Path source = dir.resolve("C.java");
        Files.writeString(source, "package a.b; public class C { }");
        // The system compiler returns 0 on success, and -d places the class file at
        // dir/a/b/C.class.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-d", dir.toString(), source.toString()));
        jar = dir.resolve("plugin.jar").toString();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
        {
            out.putNextEntry(new JarEntry("a/b/C.class"));
            out.write(Files.readAllBytes(dir.resolve("a/b/C.class")));
            out.closeEntry();
        }
    }

    @Test
    void loadsTheNamedClassFromTheJar() throws Exception
    {
        PluginLoader loader = new PluginLoader("a/b/C", jar);
        loader.load();
        Class plugin = loader.getPlugin();
        assertEquals("a.b.C", plugin.getName());
        // A different class loader shows the class came from the jar and not from the test
        // classpath.
        assertTrue(plugin.getClassLoader() != getClass().getClassLoader());
    }

    @Test
    void aNameTheJarLacksThrows()
    {
        PluginLoader loader = new PluginLoader("a/b/Missing", jar);
        Exception e = assertThrows(Exception.class, loader::load);
        // The message must name both the class and the jar's absolute path.
        assertTrue(e.getMessage().contains("a/b/Missing"));
        assertTrue(e.getMessage().contains(new File(jar).getAbsolutePath()));
    }
}
