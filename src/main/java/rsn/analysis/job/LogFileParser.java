/*
 * Counts how often each pattern name appears in a log file's pattern lists. Every line is read
 * into memory, and lines without the marker are dropped. For the rest, the text after the marker
 * is split on commas, and each item keeps only the text before its first colon as the key. For
 * example, a line ending "###PATLIST:a:1,b:2,a:5" adds 2 to a and 1 to b.
 */
package rsn.analysis.job;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class LogFileParser {
   public Map<String, Long> patternLogSpliter(String path) throws IOException{
      List<String> logList = Files.readAllLines(Paths.get(path));
      
      String pointText = "###PATLIST:";
      int pointTextLeng = pointText.length(); 
      
      return logList.stream()
                    .map(x -> {
                       int startIDX = x.indexOf(pointText);
                       
                       if(startIDX == -1) {
                          return null;
                       }
                       
                       startIDX += pointTextLeng;
                    
                       return x.substring(startIDX, x.length());
                    })
                    .filter(x -> x != null)
                    .flatMap(Pattern.compile(",")::splitAsStream)
                    .map(x -> {
                       // An item made only of colons splits into an empty array, which the catch
                       // turns into null.
                       String[] logInfos = x.split(":");
                       try {
                          return logInfos[0]; 
                       } catch(ArrayIndexOutOfBoundsException e) {
                          return null;
                       }
                       
                    })
                    .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
   }

   public static void main(String[] args) {
      try {
         Map<String, Long> result = new LogFileParser().patternLogSpliter("D:\\logs\\rsn_analysis\\pat_log.log.2019-03-28");
         System.out.println(result);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

}
