package lml.snir.persistence;

import java.util.List;

/**
 * Create, read, update and delete operations on entities of type T.
 */
public interface CrudService<T>
{

    T add(T t) throws Exception;

    void remove(T t) throws Exception;

    void update(T t) throws Exception;

    T getById(Long id) throws Exception;

    long getCount() throws Exception;

    List<T> getAll() throws Exception;

    List<T> getAll(int begin, int count) throws Exception;
}
