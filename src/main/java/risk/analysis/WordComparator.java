/*
 * Orders words case-insensitively, so a TreeSet using it keeps one entry per such word.
 */
package risk.analysis;

import java.util.Comparator;

class WordComparator implements Comparator<WordInDoc>
{
    @Override
    public int compare(WordInDoc o1, WordInDoc o2) 
    {
    	return o1.getWord().compareToIgnoreCase(o2.getWord());
    }
}
