/*
 * Converts between objects and XML files with JAXB, building a new EclipseLink-created context for
 * the given class on every call. Failures are reported to the console instead of being thrown.
 */
package lml.snir.tools;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;

import org.eclipse.persistence.jaxb.JAXBContextFactory;

/**
 * XML reading and writing with JAXB
 * 
 *
 */
public class XMLTools
{

    public static Object read(Class clazz, String file)
    {
        Object o = null;
        try
        {
            JAXBContext jaxbContext = JAXBContextFactory.createContext(new Class[]
            {
                clazz
            }, null);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            o = jaxbUnmarshaller.unmarshal(new File(file));
            System.out.println(o);
        }
        catch (JAXBException e)
        {
            System.out.println("XMLReader.read() => " + e.getMessage());
        }
        // Null when unmarshalling failed; the caller must cast the result to the expected type.
        return o;
    }

    public static void write(Object o, String file)
    {
        try
        {
            JAXBContext jaxbContext = JAXBContextFactory.createContext(new Class[]
            {
                o.getClass()
            }, null);

            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

            // Produces indented, line-broken output; write errors are printed as a stack trace and
            // not passed back to the caller.
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            jaxbMarshaller.marshal(o, new File(file));

        }
        catch (JAXBException e)
        {
            e.printStackTrace();
        }

    }

}
