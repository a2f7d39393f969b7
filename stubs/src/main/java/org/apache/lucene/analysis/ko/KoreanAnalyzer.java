/*
 * Stand-in for the customised Korean analyzer add-on for Lucene that the project was built
 * against; no package registry serves it. It only splits text into runs of Hangul ("korean"),
 * Latin letters and digits ("word") and other characters ("symbol"), and keeps the option flags
 * that the callers set.
 */
package org.apache.lucene.analysis.ko;

import java.io.IOException;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.OffsetAttribute;
import org.apache.lucene.analysis.tokenattributes.TypeAttribute;

public class KoreanAnalyzer extends Analyzer {
	private boolean hasOrigin;
	private boolean queryMode;
	private boolean originCNoun;
	private boolean decompound;
	private boolean removePunctuation;
	private boolean hasVerb;
	private boolean wordSegment;

	public void setHasOrigin(boolean hasOrigin) { this.hasOrigin = hasOrigin; }
	public void setQueryMode(boolean queryMode) { this.queryMode = queryMode; }
	public void setOriginCNoun(boolean originCNoun) { this.originCNoun = originCNoun; }
	public void setDecompound(boolean decompound) { this.decompound = decompound; }
	public void setRemovePunctuation(boolean removePunctuation) { this.removePunctuation = removePunctuation; }
	public void setHasVerb(boolean hasVerb) { this.hasVerb = hasVerb; }
	public void setWordSegment(boolean wordSegment) { this.wordSegment = wordSegment; }

	@Override
	protected TokenStreamComponents createComponents(String fieldName) {
		return new TokenStreamComponents(new RunTokenizer());
	}

	private static String runType(char c) {
		if (c >= '\uAC00' && c <= '\uD7A3') return "korean";
		if (Character.isDigit(c) || (Character.isLetter(c) && Character.UnicodeScript.of(c) == Character.UnicodeScript.LATIN)) return "word";
		return "symbol";
	}

	/** One token per run of characters of the same type; offsets are offsets in the input. */
	private final class RunTokenizer extends Tokenizer {
		private final CharTermAttribute termAtt = addAttribute(CharTermAttribute.class);
		private final OffsetAttribute offsetAtt = addAttribute(OffsetAttribute.class);
		private final TypeAttribute typeAtt = addAttribute(TypeAttribute.class);
		private String text = "";
		private int pos;

		@Override
		public void reset() throws IOException {
			super.reset();
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[1024];
			for (int n = input.read(buf); n > -1; n = input.read(buf)) sb.append(buf, 0, n);
			text = sb.toString();
			pos = 0;
		}

		@Override
		public boolean incrementToken() {
			clearAttributes();
			while (pos < text.length()) {
				if (Character.isWhitespace(text.charAt(pos))) {
					pos++;
					continue;
				}
				int start = pos;
				String type = runType(text.charAt(pos));
				while (pos < text.length() && !Character.isWhitespace(text.charAt(pos)) && runType(text.charAt(pos)).equals(type)) pos++;
				if (removePunctuation && type.equals("symbol")) continue;
				termAtt.setEmpty().append(text, start, pos);
				offsetAtt.setOffset(correctOffset(start), correctOffset(pos));
				typeAtt.setType(type);
				return true;
			}
			return false;
		}

		@Override
		public void end() throws IOException {
			super.end();
			int last = correctOffset(text.length());
			offsetAtt.setOffset(last, last);
		}
	}
}
