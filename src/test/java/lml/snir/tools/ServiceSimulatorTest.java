/*
 * Exercises ServiceSimulator through the CrudService interface: ids assigned on add, replacement
 * by id on update, removal, count, paging, and an update whose id matches nothing.
 */
package lml.snir.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import lml.snir.persistence.CrudService;

import org.junit.jupiter.api.Test;

public class ServiceSimulatorTest
{

    public static class Item
    {

        private long id;

        public void setId(long id)
        {
            this.id = id;
        }

        public Long getId()
        {
            return id;
        }
    }

    static class ItemService extends ServiceSimulator<Item>
    {
    }

    @Test
    void crudInMemory() throws Exception
    {
        CrudService<Item> service = new ItemService();
        Item a = service.add(new Item());
        Item b = service.add(new Item());
        Item c = service.add(new Item());
        // Ids come out consecutive in add order, whatever the first one is.
        long first = a.getId();
        assertEquals(first + 1, b.getId());
        assertEquals(first + 2, c.getId());

        Item newB = new Item();
        newB.setId(b.getId());
        service.update(newB);
        assertSame(newB, service.getById(b.getId()));
        // The replaced item is expected at the end of getAll, after a and c, not in b's old place.
        assertEquals(List.of(a, c, newB), service.getAll());

        service.remove(a);
        assertEquals(2, service.getCount());
        assertEquals(null, service.getById(first));
        // After a is removed the list is c, newB, so begin 1 with count 1 yields newB alone.
        assertEquals(List.of(newB), service.getAll(1, 1));
    }

    @Test
    void updateWithAnUnknownIdIsIgnored() throws Exception
    {
        CrudService<Item> service = new ItemService();
        Item a = service.add(new Item());
        Item stranger = new Item();
        // Only a exists, so an id 1000 past it matches nothing.
        stranger.setId(a.getId() + 1000);
        service.update(stranger);
        assertEquals(List.of(a), service.getAll());
    }
}
