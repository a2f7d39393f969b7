/*
 * Sorts and de-duplicates lists by copying them into a TreeSet built with the chosen comparator
 * and then into a new ArrayList. Any element the comparator ranks equal to one already added is
 * dropped, and the first one is kept. The input list keeps its order, although
 * wordPostionComparator changes the list's elements.
 */
package risk.analysis;

import java.util.ArrayList;
import java.util.TreeSet;

public class ComparatorUtil
{
	public ArrayList<WordInDoc> wordComparator(ArrayList<WordInDoc> wordList)
	{
		TreeSet<WordInDoc> ts = new TreeSet<WordInDoc>(new WordComparator());
		
		ArrayList<WordInDoc> tempWordList = new ArrayList<WordInDoc>();
		
		for(WordInDoc wid : wordList) 
		{
			ts.add(wid);
		}
		
	    tempWordList.addAll(ts);
	    
		return tempWordList;
	}
	
	public ArrayList<WordInDoc> wordSeqComparator(ArrayList<WordInDoc> wordList)
	{
		TreeSet<WordInDoc> ts = new TreeSet<WordInDoc>(new WordSeqComparator());
		
		ArrayList<WordInDoc> tempWordList = new ArrayList<WordInDoc>();
		
		for(WordInDoc wid : wordList) 
		{
			ts.add(wid);
		}
		
	    tempWordList.addAll(ts);
	    
		return tempWordList;
	}
	
	/**
	 * Each element's position and top_text are overwritten before it is added, so the caller's
	 * objects change. Of several elements that share a start offset, only the first survives.
	 */
	public ArrayList<WordInDoc> wordPostionComparator(ArrayList<WordInDoc> wordList, int position, String topText)
	{
		TreeSet<WordInDoc> ts = new TreeSet<WordInDoc>(new WordPostionComparator());
		
		ArrayList<WordInDoc> tempWordList = new ArrayList<WordInDoc>();
		
		for(WordInDoc wid : wordList) 
		{
			wid.setPosition(position);
			wid.setTop_text(topText);
			ts.add(wid);
		}
		
	    tempWordList.addAll(ts);
	    
		return tempWordList;
	}
	
	public ArrayList<Integer> intComparator(ArrayList<Integer> intList)
	{
		TreeSet<Integer> ts = new TreeSet<Integer>(new IntComparator());
		
		ArrayList<Integer> tempIntList = new ArrayList<Integer>();
		
		for(Integer i : intList) 
		{
			ts.add(i);
		}
		
	    tempIntList.addAll(ts);
	    
		return tempIntList;
	}
	
	public static void  main (String [] args)
	{
		ArrayList<Integer> intList = new ArrayList<Integer>();
		// Adds 39101 to 39103 and then 39101 again, so the printout shows both the order and
		// whether the repeated value is kept.
		for(int i = 39100; i < 39103; i ++)
			intList.add(i + 1);
		intList.add(39101);
		ComparatorUtil cu = new ComparatorUtil();
		intList = cu.intComparator(intList);
		for(int i : intList)
		{
			System.out.println(i);
		}
	}
}
