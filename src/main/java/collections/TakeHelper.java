/*
 * Returns the first n elements of any Iterable as a read-only list and rejects a negative n. When
 * the source is a Collection, its known size picks a shortcut: a copy of the whole collection, a
 * single-element list, or a copy that stops early. Plain Iterables always go through the counting
 * loop, which may return fewer than n elements.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public class TakeHelper extends Callback
{
    /**
     * Returns a list containing first [n] elements.
     *
     * * @throws IllegalArgumentException if [n] is negative.
     */
    public static final  <T> List<T> take(Iterable<? extends T> iterable, int n)
     {
        // Only a negative n is refused, with a message such as "Requested element count -3 is less
        // than zero."
        if ((n >= 0))
        {
        }
        else
        {
            StringBuilder message = new StringBuilder();
            message = message.append("Requested element count ");
            message = message.append(n);
            message = message.append(" is less than zero.");
            throw new IllegalArgumentException(message.toString());
        }

        // An n of zero returns the shared empty list without reading the iterable.
        if (n == 0)
        {
            return EmptyList.INSTANCE;
        }
        {
            var source = iterable;
            // Any other Iterable goes straight to the loop below.
            var collection = source instanceof Collection ? (Collection<? extends T>) source : null;
            // When n covers the whole collection, the size decides the result: take([a,b], 5)
            // copies both elements into a new ArrayList.
            if (collection != null && n >= collection.size())
            {
                int size = collection.size();
                if (size == 0)
                    return EmptyList.INSTANCE;
                if (size == 1)
                    return CollectionsKt.listOf(collection.iterator().next());
                return (new ArrayList<T>(collection));
            }
            // Here n is 1 and below the size, so only the first element from the iterator is
            // needed.
            if (collection != null && n == 1)
            {
                var singleList = collection;
                if (singleList.isEmpty())
                    throw new NoSuchElementException("List is empty.");
                return CollectionsKt.listOf(singleList.iterator().next());
            }
            else
            {
                // For a collection 1 < n < size here, so the loop stops after exactly n elements;
                // take([a,b,c,d], 2) gives [a,b].
                List<T> list = new ArrayList<T>(n);

                // Stopping at n keeps the loop from reading a long Iterable past the requested
                // elements.
                int count = 0;
                for (var e : source)
                {
                    list.add(e);
                    count += 1;
                    if (count == n)
                        break;
                }

                // optimizeReadOnlyList turns a zero- or one-element result, such as a short plain
                // Iterable, into the same compact lists used above.
                return CollectionsKt.optimizeReadOnlyList(list);
            }
        }
    }
}
