/*
 * Runs the library end to end from the command line, where args[0] is the jar, args[1] the plugin
 * name and args[2] the XML file. A plugin that fails to load only prints its error message, so the
 * service and XML steps run either way. Robert, given Bob's id, replaces Bob through update, and
 * once Alice is removed the count is 2.
 */
package lml.snir.tools.example;

import jakarta.xml.bind.annotation.XmlRootElement;

import lml.snir.persistence.CrudService;
import lml.snir.tools.PluginLoader;
import lml.snir.tools.ServiceSimulator;
import lml.snir.tools.XMLTools;

/**
 * A caller of the library: loads a plugin, fills a simulated service and writes an entity to XML.
 * Arguments: jar pluginName xmlFile
 */
public class Example
{

    @XmlRootElement
    public static class Person
    {

        private long id;
        public String name;

        /**
         * The no-argument constructor lets JAXB create an instance when reading the XML back.
         */
        public Person()
        {
        }

        public Person(String name)
        {
            this.name = name;
        }

        public long getId()
        {
            return id;
        }

        public void setId(long id)
        {
            this.id = id;
        }

        @Override
        public String toString()
        {
            return "Person " + id + " " + name;
        }
    }

    public static class PersonService extends ServiceSimulator<Person>
    {
    }

    public static void main(String[] args) throws Exception
    {
        PluginLoader loader = new PluginLoader(args[1], args[0]);
        try
        {
            loader.load();
            System.out.println("Loaded plugin: " + loader.getPlugin().getName());
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }

        CrudService<Person> service = new PersonService();
        Person alice = service.add(new Person("Alice"));
        Person bob = service.add(new Person("Bob"));
        service.add(new Person("Carol"));
        Person robert = new Person("Robert");
        robert.setId(bob.getId());
        service.update(robert);
        service.remove(alice);
        System.out.println("Count: " + service.getCount() + " " + service.getAll());

        // Robert is written with the id copied from Bob, and the read-back prints through toString
        // as Person, id and name.
        XMLTools.write(robert, args[2]);
        System.out.println("Read back: " + XMLTools.read(Person.class, args[2]));
    }
}
