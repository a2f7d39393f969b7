/*
 * Stand-in for the dictionary of the Korean analyzer add-on; no package registry serves it.
 * The dictionary is the class-path resource org/apache/lucene/analysis/ko/dictionary.txt, one
 * word a line as "seq,word,N|V[,Y]" (Y marks a break word); lines starting with # are comments.
 */
package org.apache.lucene.analysis.ko.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.ko.morph.MorphException;
import org.apache.lucene.analysis.ko.morph.WordEntry;

public class DictionaryUtil {
	private static final String DICTIONARY = "org/apache/lucene/analysis/ko/dictionary.txt";
	private static Map<String, WordEntry> dictionary;

	public static synchronized WordEntry getWord(String word) throws MorphException {
		if (dictionary == null) reRoadDictionary();
		return dictionary.get(word);
	}

	public static synchronized void reRoadDictionary() throws MorphException {
		Map<String, WordEntry> words = new HashMap<String, WordEntry>();
		try {
			URL url = DictionaryUtil.class.getClassLoader().getResource(DICTIONARY);
			URLConnection con = url.openConnection();
			con.setUseCaches(false);
			try (InputStream in = con.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#")) continue;
					String[] cols = line.split(",");
					boolean breakWord = cols.length > 3 && cols[3].trim().equals("Y");
					words.put(cols[1].trim(), new WordEntry(Integer.parseInt(cols[0].trim()), cols[1].trim(), cols[2].trim().charAt(0), breakWord));
				}
			}
		} catch (Exception e) {
			throw new MorphException("Failure while trying to load " + DICTIONARY, e);
		}
		dictionary = words;
	}
}
