/*
 * Declares no members of its own and takes everything from ListFactory.
 */
package collections;

import lists.ListFactory;

public class ListBase extends ListFactory
{
}
