/*
 * Keeps CrudService entities in an in-memory list, using reflection on each entity's setId(long)
 * and getId() methods to assign ids and to match entities by id.
 */
package lml.snir.tools;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lml.snir.persistence.CrudService;

public abstract class ServiceSimulator<T> implements CrudService<T>
{

    private final List<T> datas = new ArrayList<T>();

    /**
     * Static, so ids come from one counter shared by every simulator instance and entity type; the
     * first add gets 1.
     */
    private static long nextId = 1;

    private final void setId(T t) throws Exception
    {
        Method method = t.getClass().getMethod("setId", Long.TYPE);
        method.invoke(t, nextId++);
    }

    private final long getId(T t) throws Exception
    {
        Method method = t.getClass().getMethod("getId");
        return (Long) method.invoke(t);
    }

    @Override
    public T add(T t) throws Exception
    {
        setId(t);
        datas.add(t);
        return t;
    }

    @Override
    public void remove(T t) throws Exception
    {
        // Matches by the entity's equals, not by its id.
        datas.remove(t);
    }

    @Override
    public void update(T t) throws Exception
    {
        // Replaces the stored entity with the same id by removing it and appending t at the end;
        // if no entity matches, t is not added.
        long id = getId(t);
        boolean find = false;
        for (T aT : datas)
        {
            if (getId(aT) == id)
            {
                datas.remove(aT);
                find = true;
                break;
            }
        }
        if (find)
        {
            datas.add(t);
        }
    }

    @Override
    public T getById(Long id) throws Exception
    {
        T t = null;
        for (T aT : datas)
        {
            if (getId(aT) == id)
            {
                t = aT;
                break;
            }
        }
        return t;
    }

    @Override
    public long getCount() throws Exception
    {
        return datas.size();
    }

    @Override
    public List<T> getAll() throws Exception
    {
        // Returns the internal list itself, so changes made through it change the stored data.
        return datas;
    }

    @Override
    public List<T> getAll(int begin, int count) throws Exception
    {
        return datas.subList(begin, begin + count);
    }
}
