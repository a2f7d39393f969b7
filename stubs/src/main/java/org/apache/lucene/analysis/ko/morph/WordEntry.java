/*
 * Stand-in for a dictionary entry of the Korean analyzer add-on; no package registry serves it.
 * One line of the stand-in dictionary: seq, word, pos (N or V) and the break-word flag.
 */
package org.apache.lucene.analysis.ko.morph;

public class WordEntry {
	private final int seq;
	private final String word;
	private final char pos;
	private final boolean break_word;

	public WordEntry(int seq, String word, char pos, boolean break_word) {
		this.seq = seq;
		this.word = word;
		this.pos = pos;
		this.break_word = break_word;
	}

	public int getSeq() { return seq; }
	public String getWord() { return word; }
	public char getPos() { return pos; }
	public boolean isBreak_word() { return break_word; }
}
