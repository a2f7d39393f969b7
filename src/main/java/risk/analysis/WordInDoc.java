/*
 * Mutable record for one word found in text, carrying fields that several parts of the program
 * read and write. The shown analysis fills word, offsets, type, language, part-of-speech tag,
 * position, source word, score and word_no, and the comparators sort on word, start or seq. Each
 * constructor sets only its own subset; every other field keeps Java's default of zero, null or
 * the zero char until a setter runs.
 */
package risk.analysis;

public class WordInDoc
{
	private int docid;
	private int seq;
    private int dic_seq; /* dictionary 내 pk */
    private String word; /* index 대상 단어명 */
    private int start; /* 단어 적재시작 offset */
    private int end;  /* 단어 적재 종료 offset */
    private char type; /* 단어 형태 */
    private String lan; /* 언어 */ 
    private int cnt;  /* 적재 cnt */
    private char pos; /* 형태소분석 품사태그 */
    private int position; //단어가 위치한 어절 순서
    
    private int score; //단어 점수
    /**
     * KoreanAnalysisManager.analysis stores the dictionary entry's seq here through the
     * ten-argument constructor, and doAnalysis copies it into ResultWord's word_seq.
     */
    private int word_no; //단어 고유 번호
    
    
    private int cnt2;
    private String date;
    private int trd;
    private int cat_seq;
    
    private int index;
    private int dr_no;
    private String word_seq;
    private String one_word;
    private String two_word;
    private String three_word;
    private String word_type;
    /**
     * ComparatorUtil.wordPostionComparator sets this to the caller's text. doAnalysis computes its
     * own "Y"/"N" flag for ResultWord and does not read this field.
     */
    private String top_text;
    /**
     * Holds the whole space-separated word the stem was taken from, as passed to analysis.
     */
    private String org_word;
    
    public WordInDoc()
    {
    	
    }
    
    public WordInDoc(String word,int start, int end, char type, String lan, char pos)
    {
    	this.word = word;
    	this.start = start;
    	this.end = end;
    	this.type = type;
    	this.lan = lan;
    	this.pos = pos;
    }
    
    public WordInDoc(int dr_no, String word, int dic_seq, int index)
    {
    	this.dr_no = dr_no;
    	this.word = word;
    	this.dic_seq = dic_seq;
    	this.index = index;
    }
    
    public WordInDoc(int word_no, String word)
    {
    	this.word_no = word_no;
    	this.word = word;
    }
    
    /**
     * analysis calls this with type '2' and language "ko", passing the token text as org_word and
     * the dictionary seq as word_no.
     */
    public WordInDoc(int word_no, String word, int start, int end, char type, String lan, char pos, int position, String org_word, int score)
    {
    	this.word_no = word_no;
    	this.word = word;
    	this.start = start;
    	this.end = end;
    	this.type = type;
    	this.lan = lan;
    	this.pos = pos;
    	this.position = position;
    	this.org_word = org_word;
    	this.score = score;
    }
	
    public String getOrg_word()
	{
		return org_word;
	}

	public void setOrg_word(String org_word)
	{
		this.org_word = org_word;
	}
	
	public String getTop_text()
	{
		return top_text;
	}

	public void setTop_text(String top_text)
	{
		this.top_text = top_text;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public int getScore()
	{
		return score;
	}

	public void setScore(int score)
	{
		this.score = score;
	}

	public int getWord_no()
	{
		return word_no;
	}

	public void setWord_no(int word_no)
	{
		this.word_no = word_no;
	}

	public int getCnt2()
	{
		return cnt2;
	}

	public void setCnt2(int cnt2)
	{
		this.cnt2 = cnt2;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public int getTrd()
	{
		return trd;
	}

	public void setTrd(int trd)
	{
		this.trd = trd;
	}

	public int getCat_seq()
	{
		return cat_seq;
	}

	public void setCat_seq(int cat_seq)
	{
		this.cat_seq = cat_seq;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public int getDr_no()
	{
		return dr_no;
	}

	public void setDr_no(int dr_no)
	{
		this.dr_no = dr_no;
	}

	public String getWord_seq()
	{
		return word_seq;
	}

	public void setWord_seq(String word_seq)
	{
		this.word_seq = word_seq;
	}

	public String getOne_word()
	{
		return one_word;
	}

	public void setOne_word(String one_word)
	{
		this.one_word = one_word;
	}

	public String getTwo_word()
	{
		return two_word;
	}

	public void setTwo_word(String two_word)
	{
		this.two_word = two_word;
	}

	public String getThree_word()
	{
		return three_word;
	}

	public void setThree_word(String three_word)
	{
		this.three_word = three_word;
	}

	public String getWord_type()
	{
		return word_type;
	}

	public void setWord_type(String word_type)
	{
		this.word_type = word_type;
	}

	public int getDocid() 
	{
		return docid;
	}
	
	public void setDocid(int docid) 
	{
		this.docid = docid;
	}
	
	/**
	 * WordSeqComparator orders on this value, so entries with an equal seq collapse to one in its
	 * TreeSet.
	 */
	public int getSeq() 
	{
		return seq;
	}
	
	public void setSeq(int seq) 
	{
		this.seq = seq;
	}
	
	public int getDic_seq() 
	{
		return dic_seq;
	}
	
	public void setDic_seq(int dic_seq) 
	{
		this.dic_seq = dic_seq;
	}
	
	/**
	 * WordComparator, the overlap checks in analysis and the de-duplication in doAnalysis all
	 * compare on this value.
	 */
	public String getWord() 
	{
		return word;
	}
	
	public void setWord(String word) 
	{
		this.word = word;
	}
	
	/**
	 * WordPostionComparator orders on this offset, and analysis compares it with each new token's
	 * start offset to find overlapping stems.
	 */
	public int getStart() 
	{
		return start;
	}
	
	public void setStart(int start) 
	{
		this.start = start;
	}
	
	public int getEnd() 
	{
		return end;
	}
	
	public void setEnd(int end) 
	{
		this.end = end;
	}
	
	public char getType() 
	{
		return type;
	}
	
	public void setType(char type) 
	{
		this.type = type;
	}
	
	public String getLan() 
	{
		return lan;
	}
	
	public void setLan(String lan) 
	{
		this.lan = lan;
	}
	
	public int getCnt() 
	{
		return cnt;
	}
	
	public void setCnt(int cnt) 
	{
		this.cnt = cnt;
	}
	
	public char getPos() 
	{
		return pos;
	}
	
	public void setPos(char pos) 
	{
		this.pos = pos;
	}
}
