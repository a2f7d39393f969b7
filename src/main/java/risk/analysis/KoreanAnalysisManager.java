/*
 * Runs Korean morphological analysis over text and sorts the resulting stems into dictionary hits
 * and unknown words. doAnalysis splits the text on spaces and passes each word with its index to
 * analysis. analysis tokenizes the word with the shared KoreanAnalyzer, picks one MorphAnalyzer
 * output per token, looks the stem up through DictionaryUtil and drops stems that overlap one
 * already kept. doAnalysis flattens both lists into a map of ResultWord lists, key "0" for
 * dictionary hits and key "1" for unknown words, and wordAnalysis turns those into AnalysisWordVo
 * terms.
 */
package risk.analysis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.ko.KoreanAnalyzer;
import org.apache.lucene.analysis.ko.morph.AnalysisOutput;
import org.apache.lucene.analysis.ko.morph.MorphAnalyzer;
import org.apache.lucene.analysis.ko.morph.MorphException;
import org.apache.lucene.analysis.ko.morph.WordEntry;
import org.apache.lucene.analysis.ko.utils.DictionaryUtil;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.OffsetAttribute;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttribute;
import org.apache.lucene.analysis.tokenattributes.TypeAttribute;

public class KoreanAnalysisManager {
	/**
	 * Static fields are reassigned by every constructor, so instances share them; the result
	 * lists are local to each analysis call.
	 */
	private static MorphAnalyzer morph;
	private static KoreanAnalyzer analyzer;
	/**
	 * These are the particles checked against a word's last character in wordAnalysis; "서" is
	 * listed twice, so the map ends up with 11 keys.
	 */
	String[] replaceWords = {"은", "는", "이", "가", "서", "의", "를", "을","고", "에", "서", "써"};
	HashMap<String, String> replaceWordMap  = new HashMap<String, String>();
	public KoreanAnalysisManager()
	{
		
		morph = new MorphAnalyzer();
		
		analyzer = new KoreanAnalyzer();
		
		analyzer.setHasOrigin(true);
		analyzer.setQueryMode(true);
		analyzer.setOriginCNoun(true);
		analyzer.setDecompound(true);
		analyzer.setRemovePunctuation(true);
		analyzer.setHasVerb(true);
		analyzer.setWordSegment(true);
		
		for(String word : replaceWords)
			replaceWordMap.put(word, word);
	}
	
	/**
	 * Any failure from the reload is rethrown as a plain Exception whose cause is the original.
	 */
	public void reRoadDictionary() throws Exception
	{
		try
		{
			DictionaryUtil.reRoadDictionary();
		}
		catch (Exception e)
		{
			throw new Exception(e);
		}
	}
    
   //형태소 검사후 검색 요청어와 연결할 수 있는 정제어를 추출한다
	public ArrayList<AnalysisWordVo> wordAnalysis(String word) throws RsnfException
	{
		ArrayList<AnalysisWordVo> resultList = new ArrayList<AnalysisWordVo>(); 
		HashMap<String, ArrayList<ResultWord>> krAnlRstmap = doAnalysis(word, true);
		ArrayList<ResultWord> widList = krAnlRstmap.get("0");
		for(ResultWord wid : widList) 
		{
			// A stem tagged 'V' gets "다" appended, which gives the verb's dictionary form.
			if(String.valueOf(wid.getPos()).equals("V"))
				resultList.add(new AnalysisWordVo(wid.getWord() + "다", true));	
			else
				resultList.add(new AnalysisWordVo(wid.getWord(), true));				
		}
		
		if(krAnlRstmap.get("1") != null && krAnlRstmap.get("1").size() > 0)
		{
			// Removes every character outside the Hangul syllable block, the Latin letters and
			// whitespace. The length test uses this stripped text, but the particle test looks at
			// the raw word's last character.
			String match = "[^\uAC00-\uD7A3xfea-zA-Z\\s]";
			
			try
			{
				if(word.replaceAll(match, "").length() > 1)
				{
					// Example: "사과를" is still 3 characters long after stripping, and its last
					// character "를" is in replaceWordMap, so "사과" is added with false. "사과를!" ends
					// in "!", so nothing is added.
					String splitWord = word.substring(word.length()-1,word.length());
					
					try
					{
						if(replaceWordMap.get(splitWord) != null)
							resultList.add(new AnalysisWordVo(word.substring(0,word.length()-1), false));
					}
					catch (Exception e)
					{
						resultList.add(new AnalysisWordVo(word, false));
					}
				}
			}
			catch (Exception e){}
		}
		
		return resultList;
	}
	
	//형태소 검사
	public HashMap<String, ArrayList<ResultWord>> doAnalysis(String text, boolean addChk) throws RsnfException
	{
		HashMap<String, ArrayList> krAnlRstmap = new HashMap<String, ArrayList>();
		HashMap<String, ArrayList<ResultWord>> resultMap = new HashMap<String, ArrayList<ResultWord>>();
		
		ArrayList<WordInDoc> arrWordInDocTemp = null;
		ArrayList<WordNotDic> arrWordNotDicTemp = null;
		
		arrWordInDocTemp = new ArrayList<WordInDoc>();
		arrWordNotDicTemp = new ArrayList<WordNotDic>();
		
		// Collapses each run of up to 80 spaces into one space. A longer run leaves one space per
		// 80-space chunk, so the split can still yield empty words.
		text = text.replaceAll(" {1,80}", " ");
		
		int topTextSize = 0;
		if(text != null && text.length() > 0)
			topTextSize = Math.round(text.split(" ").length / 3.0f);
		
		String[] arrText = text.split(" ");
		
		for(int i = 0; i < arrText.length; i++) 
		{
			String word = arrText[i];
			// Each word is analyzed on its own with its index as position, so start and end
			// offsets restart at 0 for every word.
			krAnlRstmap = analysis(word, i);
			arrWordInDocTemp.addAll(krAnlRstmap.get("0"));			
			arrWordNotDicTemp.addAll(krAnlRstmap.get("1"));
		}
		
		ArrayList<ResultWord> tempArrWordInDoc = new ArrayList<ResultWord>();
		boolean addCheck = true;
		for(WordInDoc wordInDoc : arrWordInDocTemp)
		{
			addCheck = true;
			
			// When addChk is false, only the first ResultWord for each stem text is kept; when it
			// is true, every dictionary hit is kept in token order.
			if(!addChk)
			{
				for(ResultWord tempWordInDoc : tempArrWordInDoc)
				{
					if(wordInDoc.getWord().equals(tempWordInDoc.getWord()))
					{
						addCheck = false;
						break;
					}
				}
			}
			
			if(addCheck)
			{
				String topText = "N";
				if(wordInDoc.getPosition() <= topTextSize)
					topText = "Y";
				
				tempArrWordInDoc.add(new ResultWord(wordInDoc.getWord_no(), wordInDoc.getWord(), wordInDoc.getPos(), wordInDoc.getPosition(), topText,wordInDoc.getStart(), wordInDoc.getEnd(), wordInDoc.getOrg_word(), wordInDoc.getScore()));
			}
		}
		
		ArrayList<ResultWord> tempArrWordnotDoc = new ArrayList<ResultWord>();
		
		// Unknown words are always de-duplicated by text, whatever addChk says.
		for(WordNotDic wnd1 : arrWordNotDicTemp)
		{
			boolean chk = true;
			
			for(ResultWord wnd2 : tempArrWordnotDoc)
			{
				if(wnd1.getWord().equals(wnd2.getWord()))
				{
					chk = false;
					break;
				}
			}
			
			if(chk)
				tempArrWordnotDoc.add(new ResultWord(wnd1.getWord()));
		}
		
		resultMap.put("0", tempArrWordInDoc);
		resultMap.put("1", tempArrWordnotDoc);
		
		return resultMap;
	}
	
	//형태소분석
	public HashMap<String, ArrayList> analysis(String text, int position) throws RsnfException
	{
		TokenStream ts = null;
		HashMap<String, ArrayList> map = new HashMap<String, ArrayList>();
		
		ArrayList<WordNotDic> arrWordNotDic = new ArrayList<WordNotDic>();
		ArrayList<WordInDoc> arrWordInDoc = new ArrayList<WordInDoc>();
		ArrayList<WordInDoc> curTokenInWords = null;
		
		try 
		{
			ts = analyzer.tokenStream("", text);

	        curTokenInWords = new ArrayList<WordInDoc>();

	        CharTermAttribute termAtt = ts.addAttribute(CharTermAttribute.class);
	        OffsetAttribute offsetAtt = ts.addAttribute(OffsetAttribute.class);
	        PositionIncrementAttribute posIncrAtt = ts.addAttribute(PositionIncrementAttribute.class);
	        TypeAttribute typeAtt = ts.addAttribute(TypeAttribute.class);
	        
	        // Lucene requires reset before the first incrementToken; the attributes are added
	        // beforehand so they are bound to this stream.
	        ts.reset();
	        
			tokenLoop:
			while (ts.incrementToken()) 
			{
				String strInput = termAtt.toString();
				
				if(typeAtt.type().equals("korean") || typeAtt.type().equals("symbol") || typeAtt.type().equals("word"))
				{
					List<AnalysisOutput> outputs = morph.analyze(strInput);
					
					WordInDoc wid = null;
					AnalysisOutput rstOutput = null;
					AnalysisOutput tmpOutput = null;
					// One output is chosen per token. With several outputs at score 100, the
					// longest stem wins, and the first wins on ties. With exactly one, that output
					// is used. With none, rstOutput stays at the last output from the counting
					// loop. Example: scores 80, 100, 100 with stems of 2, 2 and 3 characters pick
					// the third.
					if(outputs.size() > 1)
					{
						int maxScoreCount = 0;
						
						for(int i=0;i<outputs.size();i++)
						{
							rstOutput = outputs.get(i);
							if(rstOutput.getScore() == 100)
								maxScoreCount++;
						}
						
						if(maxScoreCount > 1)
						{
							for(int i=0;i<outputs.size();i++)
							{
								rstOutput = outputs.get(i);
								
								if(tmpOutput == null)
								{
									if(rstOutput.getScore() == 100)
										tmpOutput = rstOutput;
								}
								else
								{
									if(rstOutput.getScore() == 100 && rstOutput.getStem().length() > tmpOutput.getStem().length())
										tmpOutput = rstOutput;
								}
							}
							
							rstOutput = tmpOutput;
						}
						else if(maxScoreCount == 1)
						{
							
							for(int i=0;i<outputs.size();i++)
							{						
								tmpOutput = outputs.get(i);
								
								if(tmpOutput.getScore() == 100)
									rstOutput = tmpOutput; 
							}
						}
					}
					else
					{
						rstOutput = outputs.get(0);
					}
					
					WordInDoc tw = null;
					int removeIndex = -1;
			    								
					wid = new WordInDoc();
					wid.setWord(rstOutput.getStem());
					wid.setScore(rstOutput.getScore());
					wid.setPos(rstOutput.getPos());
					wid.setStart(offsetAtt.startOffset());
					wid.setEnd(offsetAtt.endOffset());
					
					WordInDoc wordInDoc = null;
					
					// A stem that is missing from the dictionary, or flagged as a break word, goes
					// to the unknown branch below.
					WordEntry we = DictionaryUtil.getWord(wid.getWord());
					
					if(we != null && !we.isBreak_word())
					{
						wordInDoc = new WordInDoc(we.getSeq(),
								wid.getWord(),
								wid.getStart(),
								wid.getEnd(),
								'2',
								"ko",
								wid.getPos(), 
								position,
								text, 
								rstOutput.getScore());
						
						// 이미 같은 위치에 겹치는 단어가 있으면 현재 토큰은 건너뛴다
						for(int i = 0; i < curTokenInWords.size(); i++) 
						{
							// curTokenInWords holds the dictionary hits already kept in this call.
							// The first rule that matches decides whether to skip the new token or
							// to replace one earlier entry.
							tw = curTokenInWords.get(i);
							
							if(tw.getWord().equals(rstOutput.getStem()) && tw.getStart() == offsetAtt.startOffset())
							{
								continue tokenLoop;
							}
							else if(tw.getWord().length() > rstOutput.getStem().length() && tw.getStart() == offsetAtt.startOffset())
							{
								// An earlier, longer stem that shares this start or end offset and
								// contains the new stem absorbs the new one.
								if(tw.getWord().indexOf(rstOutput.getStem()) > -1)
									continue tokenLoop;
							}
							else if(tw.getWord().length() > rstOutput.getStem().length() && tw.getEnd() == offsetAtt.endOffset())
							{
								if(tw.getWord().indexOf(rstOutput.getStem()) > -1)
									continue tokenLoop;
							}
							else if(tw.getWord().length() < rstOutput.getStem().length())
							{
								// A new stem that starts where a shorter earlier stem starts, and
								// contains it, replaces that entry. Example: "사과" is kept at
								// offset 0, then "사과나무" at offset 0 removes "사과".
								if(rstOutput.getStem().indexOf(tw.getWord()) > -1 && tw.getStart() == offsetAtt.startOffset())
								{	
									removeIndex = i;
									break;
								}
							}
							else
							{
								// This branch is reached when the earlier stem is not shorter and
								// no longer match shares an offset. An identical stem at another
								// offset replaces the earlier entry, which moves it to the end.
								if(tw.getWord().length() == rstOutput.getStem().length() && tw.getWord().equals(rstOutput.getStem()))
								{	
									removeIndex = i;
									break;
								}
							}
						}
						
						arrWordInDoc.add(wordInDoc);
					
						curTokenInWords.add(wordInDoc);
						
						if(removeIndex > -1)
						{	
							// Index removeIndex is computed in curTokenInWords; removing the same
							// index from arrWordInDoc assumes both lists hold the same items in
							// the same order.
							curTokenInWords.remove(removeIndex);
							arrWordInDoc.remove(removeIndex);
						}
					}
					else
					{
						// Unknown stems scoring above 70 are dropped; those at 70 or below are
						// reported with language "ko".
						if(rstOutput.getScore() <= 70)
							arrWordNotDic.add(new WordNotDic(rstOutput.getStem(), "ko"));
					}
				}
			}
			
			map.put("0", arrWordInDoc);
			map.put("1", arrWordNotDic);
			
			return map;
	  }
	  catch (MorphException me) 
	  {
		  me.printStackTrace();
		  throw new RsnfException(me.getMessage(), me);
	  }
	  catch (IOException ie) 
	  {
		  ie.printStackTrace();
		  throw new RsnfException(ie.getMessage(), ie);
	  }
	  finally
	  {
		  // The finally block also runs after the return above. Ending and closing the stream lets
		  // the shared analyzer hand out a new stream for the next word; a close failure is
		  // ignored.
		  try
		  {
			  ts.end(); 
			  ts.close();
		  }
		  catch (IOException e){}
	  }
	}
	
	public static void main(String[] args) 
	{
		// Runs wordAnalysis and discards its result, then runs doAnalysis keeping repeats and
		// prints the dictionary hits followed by the unknown words.
		KoreanAnalysisManager kam = new KoreanAnalysisManager();
			
		try 
		{
			String text = "귤꽃향을품은우잣담 말하지않다";
			
			kam.wordAnalysis(text);
			
			HashMap<String, ArrayList<ResultWord>> krAnlRstmap = kam.doAnalysis(text, true);

			//표제어 추출 글자 목록
			ArrayList<ResultWord> widList = krAnlRstmap.get("0");
			ArrayList<ResultWord> wndList = krAnlRstmap.get("1");
	        
			System.out.println("======= 형태소 분석 성공 목록  ==========");
	        
	        for(ResultWord wid : widList) 
	        {
	        	System.out.println(" " + wid.getWord_seq() + " : " + wid.getWord() + " : " + wid.getPosition() + " : " + wid.getPos() + " : " + wid.getScore());
	        }
	        
	        System.out.println("======= 형태소 분석 실패 목록  ==========");
	        for(ResultWord wid : wndList) 
	        {
	        	System.out.println(wid.getWord());
	        }
    	} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
