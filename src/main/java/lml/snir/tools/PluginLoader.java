/*
 * Loads one named class from a jar file through a new URLClassLoader and keeps the resulting Class
 * for the caller. The constructor or setters supply the plugin name and jar path, and load() walks
 * the jar's entries in exploreJar. findAndLoadClass tests each entry until one matches, and
 * getPlugin() returns null until load() has succeeded.
 */
package lml.snir.tools;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.jar.JarFile;

/**
 * Plugin Loader
 * 
 *
 */
public class PluginLoader
{

    /**
     * Compared against jar entry names with the .class suffix removed but the slashes kept, so it
     * must be given in path form such as lml/snir/Foo.
     */
    private String pluginName;//plugin
    private File jarFile;
    private Class pluginClass;

    private String jarName;

    private boolean findAndLoadClass(String className) throws Exception
    {
        boolean ok = false;
        String classNameSTD = className.replaceAll("/", ".").trim();
        // Only entries ending in .class are candidates. For example, lml/snir/Foo.class becomes
        // lml/snir/Foo for the name match and lml.snir.Foo as the binary name passed to
        // Class.forName.
        if (className.length() > 6 && className.substring(className.length() - 6).compareTo(".class") == 0)
        {
            className = className.substring(0, className.length() - 6);
            if (className.equals(pluginName))
            {
                classNameSTD = classNameSTD.substring(0, classNameSTD.length() - 6);
                URL url = new URL("file://" + jarFile.getAbsolutePath());
                URLClassLoader childClassLoader = new URLClassLoader(new URL[]
                {
                    url
                }, ClassLoader.getSystemClassLoader());

                try
                {
                    pluginClass = Class.forName(classNameSTD, true, childClassLoader);
                    ok = true;
                    System.out.println("Class " + className + " loaded successfull !");
                }
                catch (Exception ex)
                {
                    System.err.println("ERROR LOADER : ");
                    System.err.println(ex);
                    System.err.println("-----------------------------------------");
                }
            }
        }
        return ok;
    }

    private void exploreJar() throws Exception
    {

        boolean pluginLoaded = false;
        try
        {
            jarFile = new File(jarName);

            try (JarFile jar = new JarFile(jarFile.getAbsolutePath()))
            {
                Enumeration enumeration = jar.entries();

                // Stops at the first entry that loads, so later entries with the same name are
                // never tried.
                while (enumeration.hasMoreElements() & !pluginLoaded)
                {
                    pluginLoaded = findAndLoadClass(enumeration.nextElement().toString());
                }
            }
        }
        catch (Throwable t)
        {
            System.err.println(t);
        }
        // Reached both when no entry matched and when opening or reading the jar threw, since
        // those errors are only printed above; either way the caller sees a single Exception.
        if (!pluginLoaded)
        {
            String msg = "Plugin " + pluginName + " not found in " + jarFile.getAbsolutePath();
            System.err.println(msg);
            throw new Exception(msg);
        }

    }

    public void setJarName(String jarName)
    {
        this.jarName = jarName;
    }

    public String getJarName()
    {
        return jarName;
    }

    public void setPluginName(String pluginName)
    {
        this.pluginName = pluginName;
    }

    public String getPluginName()
    {
        return pluginName;
    }

    public void load() throws Exception
    {
        exploreJar();
    }

    public Class getPlugin()
    {
        return pluginClass;
    }

    public PluginLoader(String pluginName, String inJarFile)
    {
        this.pluginName = pluginName;
        this.jarName = inJarFile;
        this.pluginClass = null;
    }
}
