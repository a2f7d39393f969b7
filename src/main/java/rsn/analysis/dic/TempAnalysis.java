/*
 * Feeds every stored text through RSN_AutoAnalysis in batches, passing the last d_seq of each
 * batch as the cursor for the next and stopping at an empty batch. Title and text are joined with
 * a space and analysed under system key 1 as Korean. The time per batch is printed in
 * milliseconds.
 */
package rsn.analysis.dic;

import java.util.ArrayList;

import rsn.analysis.job.RSN_AutoAnalysis;

public class TempAnalysis {

	private TempAnalysisDao dao = null;
	
	public TempAnalysis() throws Exception {
		dao = new TempAnalysisDao();
	}
	
	public void anaData(){
		try{
			
			int systemKey = 1;
			int d_seq = 0;
			RSN_AutoAnalysis rsn1 = new RSN_AutoAnalysis();
			while (true) {
				long startTime = System.currentTimeMillis(); 
				ArrayList<TempVo> dataList= dao.getDataList(d_seq);
				if(dataList.size() == 0){
					break;
				}
				d_seq = dataList.get(dataList.size() -1).getD_seq();
				
				
				
				for(TempVo f : dataList){
					String text = f.getTitle()+" "+f.getText();
					rsn1.AutoAnalysis(systemKey, text, "", "KOR", "");					
				}
				long endTime = System.currentTimeMillis();
				
				System.out.println(endTime - startTime);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Closes the connection that the constructor opened.
			dao.conClose();
		}
		
		
	}
	
	/**
	 * Linear search: the first entry with the code wins, and "" is returned when none matches.
	 */
	public String codeNm(ArrayList<TempVo> codeList,int code){
		String codeNm = "";
		for(TempVo f : codeList){
			if(f.getCode() == code){
				codeNm = f.getCode_nm();
				break;
			}
		}
		return codeNm;
 	}
	
	public static void main(String[] args) {
		try{	
			TempAnalysis ana = new TempAnalysis();
			ana.anaData();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
