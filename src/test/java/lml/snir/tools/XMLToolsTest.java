/*
 * Round-trips a small annotated object through XMLTools.write and read in a temporary directory.
 * It also checks that a file which is not well-formed XML reads back as null instead of throwing.
 */
package lml.snir.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import jakarta.xml.bind.annotation.XmlRootElement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class XMLToolsTest
{

    /**
     * The root-element annotation lets JAXB marshal Note, and its public fields become child
     * elements.
     */
    @XmlRootElement
    public static class Note
    {

        public String text;
        public int size;
    }

    @TempDir
    Path dir;

    @Test
    void writesThenReadsBack()
    {
        Note note = new Note();
        note.text = "hello";
        note.size = 5;
        String file = dir.resolve("note.xml").toString();
        XMLTools.write(note, file);
        // read returns Object, so the result is cast.
        Note read = (Note) XMLTools.read(Note.class, file);
        assertEquals("hello", read.text);
        assertEquals(5, read.size);
    }

    @Test
    void aMalformedFileReadsAsNull() throws Exception
    {
        Path file = dir.resolve("bad.xml");
        Files.writeString(file, "<note><text>unclosed</note>");
        assertNull(XMLTools.read(Note.class, file.toString()));
    }
}
