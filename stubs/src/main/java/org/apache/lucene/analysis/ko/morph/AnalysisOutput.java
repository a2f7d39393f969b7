/*
 * Stand-in for one analysis result of the Korean analyzer add-on; no package registry serves it.
 */
package org.apache.lucene.analysis.ko.morph;

import java.util.List;

public class AnalysisOutput {
	private final String stem;
	private final String ending;
	private final char pos;
	private final int score;
	private final List<String> cNounList;

	public AnalysisOutput(String stem, String ending, char pos, int score, List<String> cNounList) {
		this.stem = stem;
		this.ending = ending;
		this.pos = pos;
		this.score = score;
		this.cNounList = cNounList;
	}

	public String getStem() { return stem; }
	public char getPos() { return pos; }
	public int getScore() { return score; }
	public List<String> getCNounList() { return cNounList; }

	@Override
	public String toString() {
		return stem + "(" + pos + ")" + (ending.length() > 0 ? "+" + ending : "");
	}
}
