package com.quadebex.common.util;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Json 데이터를 컨버팅 하는 클래스이다.<br>
 *
 */
public class JsonDataset {

	/** 변환된 행 데이터 */
    private ArrayList<String[]> dataArray = null;
    /** 노드 경로 이름 */
    private String             []pathNames = null;
    /** 노드 경로 마지막 인덱스 */
    private int                   pathLastIndex = 0;
    /** 데이터의 Column Names */
    private String             []columnNames = null;
    /** 데이터의 Header Names */
    private String             []headerNames = null;
    /** 노드 계층 표시 구분자 */
    private String             nodeDelimeter = ".";
    
	public JsonDataset() {
	}
	 
	public static void main(String[] args) {
		
		String jsonStr = "{\"test\" : [{\"DLDT\":\"20190610\",\"HIDDEN\":\"-\",\"BALGBNM\":\"연봉조정\",\"DEPTNM\":\"전산실\",\"COSTNM\":\"전산실\",\"JIKJONM\":\"일반직\",\"JIKMUNM\":\"전산\",\"JIKGBNM\":\"3급\",\"PAYNM\":\"연봉직\",\"JIKWENM\":\"사 원\",\"JIKCHNM\":\"(과)팀원\",\"GOYONGNM\":\"정규직\",\"YENBONG\":2985200}\r\n"
				        + ",{\"DLDT\":\"20190610\",\"HIDDEN\":\"-\",\"BALGBNM\":\"신규채용\",\"DEPTNM\":\"전산실\",\"COSTNM\":\"전산실\",\"JIKJONM\":\"일반직\",\"JIKMUNM\":\"전산\",\"JIKGBNM\":\"3급\",\"PAYNM\":\"연봉직\",\"JIKWENM\":\"사 원\",\"JIKCHNM\":\"(과)팀원\",\"GOYONGNM\":\"정규직\",\"YENBONG\":2780600}\r\n"
				        + ",{\"DLDT\":\"20200401\",\"BALGBNM\":\"연봉조정\",\"DEPTNM\":\"전산실\",\"COSTNM\":\"전산실\",\"JIKJONM\":\"일반직\",\"JIKMUNM\":\"전산\",\"JIKGBNM\":\"3급\",\"PAYNM\":\"연봉직\",\"JIKWENM\":\"사 원\",\"JIKCHNM\":\"(과)팀원\",\"GOYONGNM\":\"정규직\",\"YENBONG\":3113600}"
				   	    + "]\r\n"
				   	    + "}";
		
		// Headers are read and sorted first, then the same names drive generate, so the columns
		// come out in sorted key order.
		JsonDataset ds = new JsonDataset();
		ds.generateHeader(jsonStr, "test");
		String []headerNames = ds.getHeaderNames();
		
		ds.generate(jsonStr, "test", headerNames);
		String streamdata = ds.getData("^n", "^t");
		

		System.out.println(streamdata);
	}
	
	/**
	 * 구성된 데이터를 열과 열은 열 구분자(colDim)로, 행과 행은 행 구분자(rowDim)로 구분하여 out 에 출력한다.<br>
	 * 이 메소드를 호출 전에 반드시 generate() 메소드가 먼저 수행되어야 한다.<br>
	 * @param out out
	 * @param rowDim 행구분자 
	 * @param colDim 열구분자 
	 */
	public void send(JspWriter out, String rowDim, String colDim){
		if(out == null){
			return;
		}
		
		try{
			if(dataArray != null && dataArray.size() > 0){
				int i = 0;
				int j = 0;
				String []rowData = null;
				// Every cell is followed by colDim and every row by rowDim, trailing ones
				// included. Rows {a,b},{c,d} with "\n" and "|" give "a|b|\nc|d|\n".
				for(i=0;i<dataArray.size();i++){
					rowData = dataArray.get(i);
					
					StringBuffer sb = new StringBuffer();
					if(rowData != null && rowData.length > 0){
						for(j=0;j<rowData.length;j++){
							sb.append(rowData[j]);
							sb.append(colDim);
						}	
					}
					sb.append(rowDim);
					
					out.print(sb.toString());
				}
			}else{
				out.print("");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
    /**
     * 구성된 데이터를 열과 열은 열 구분자(colDim)로, 행과 행은 행 구분자(rowDim)로 구분한 문자열로 반환한다.<br>
     * 이 메소드를 호출 전에 반드시 generate() 메소드가 먼저 수행되어야 한다.<br>
     *
     * @param rowDim 행구분자 
     * @param colDim 열구분자 
     * @return 변환된 데이터
     */
	public String getData(String rowDim, String colDim){
		String rtnValue = "";
		
		try{
			if(dataArray != null && dataArray.size() > 0){
				int i = 0;
				int j = 0;
				String []rowData = null;
				// Same layout as send(): trailing colDim after each cell and trailing rowDim after
				// each row.
				for(i=0;i<dataArray.size();i++){
					rowData = dataArray.get(i);
					
					StringBuffer sb = new StringBuffer();
					if(rowData != null && rowData.length > 0){
						for(j=0;j<rowData.length;j++){
							sb.append(rowData[j]);
							sb.append(colDim);
						}	
					}
					sb.append(rowDim);
					
					rtnValue = rtnValue + sb.toString();
				}
			}else{
				rtnValue = "";
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return rtnValue;
	}
	
	/**
	 * JSON 데이터를 문자열 배열 형태로 반환한다.<br>
	 * 이 메소드를 호출 전에 반드시 generate() 메소드가 먼저 수행되어야 한다.<br>
	 * <br>
	 * @return 문자열 배열 형태로 변환한 JSON 데이터
	 */
	public String[][] getDataArray() {
		String[][] datum = null;
		try {
			// Returns null, not an empty array, when there are no rows.
			if (dataArray != null && dataArray.size() > 0) {
				int i = 0;
				int j = 0;
				String[] rowData = null;
				datum = new String[dataArray.size()][];
				
				for (i = 0; i < dataArray.size(); i++) {
					// Row arrays are handed out without copying, so changes made by the caller
					// show up in later send and getData output.
					datum[i] = dataArray.get(i);
				}
				
			} else {
				datum = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return datum;
	}
	
	/**
	 * 문자열로 표시된 JSON 형태의 데이터를 내부적으로 rows of data 형태로 파싱하여 구성한다.<br>
	 * 열 이름은 요청 파라미터 uds_def_columns 에서 가져온다.<br><br>
	 * 
	 * @param req HttpServletRequest
	 * @param jsonStr 전송되는 JSON 데이터 문자열이다.
	 * @param nodePath rows of data 형태의 파싱 처리를 위해 어느 Root 지점부터 접근할지를 패턴으로 구성한다.
	 *                 예를 들어, 실 전송 JSON 데이터 내용이 {"UserDatasource" : [{. }, {. }]} 이라면 nodePath에
	                   "UserDatasource"을 입력해야 한다. 여러 계층 형태로 표시되는 JSON 데이터의 경우 "tree.node.leaf"와 
	                   같이 노드 구분자(Default .)로 구분하여 필요한 경로 지점을 입력한다.
	                   setNodeDelimeter()로 구분자를 ^ 으로 설정한 경우 "tree^node^leaf"와 같이 사용한다.<br>
	 */
    public void generate(HttpServletRequest req, String jsonStr, String nodePath){
        dataArray = null;
        if(jsonStr != null){
            jsonStr = jsonStr.trim();
        }
        
        if(nodePath != null){
        	nodePath = nodePath.trim();
        }
        
        if(req == null || StrUtil.isNull(jsonStr) || StrUtil.isNull(nodePath)){
            return;
        }
        
        // Rows hold exactly these columns, in the order of the uds_def_columns values in the
        // request.
        columnNames = req.getParameterValues("uds_def_columns");
        
        if(columnNames == null || columnNames.length < 1){
            return;
        }
        
        try{
            // Only a one-character delimiter is matched literally here, because it is prefixed
            // with a backslash for the regular expression. With the default, "a.b" gives ["a",
            // "b"].
            pathNames = nodePath.split("\\" + nodeDelimeter);
            
            if(pathNames == null || pathNames.length < 1){
                return;
            }
            pathLastIndex = pathNames.length -1;
            
            // JSON Object 데이터 생성
            JSONParser parser = new JSONParser();
            // A top-level value that is not an object fails this cast, and the exception is caught
            // below with no rows built.
            JSONObject jsonObj = (JSONObject)parser.parse(jsonStr);
            
            Object rootObj = null;

            rootObj = jsonObj.get(pathNames[0]);

            if(rootObj == null){
                return;
            }
            
            // Rows appended before an exception stay in dataArray, since the catch below only
            // prints the trace.
            makeRowData(rootObj, 0);
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
	/**
	 * 문자열로 표시된 JSON 형태의 데이터를 내부적으로 rows of data 형태로 파싱하여 구성한다.<br>
	 * 이 메소드를 호출 전에 반드시 generateHeader() 메소드가 먼저 수행되어야 한다.<br>
	 * <br>
	 * @param jsonStr 전송되는 JSON 데이터 문자열이다.
	 * @param nodePath rows of data 형태의 파싱 처리를 위해 어느 Root 지점부터 접근할지를 패턴으로 구성한다.
	 *                 예를 들어, 실 전송 JSON 데이터 내용이 {"UserDatasource" : [{. }, {. }]} 이라면 nodePath에
	                   "UserDatasource"을 입력해야 한다. 여러 계층 형태로 표시되는 JSON 데이터의 경우 "tree.node.leaf"와 
	                   같이 노드 구분자(Default .)로 구분하여 필요한 경로 지점을 입력한다.
	                   setNodeDelimeter()로 구분자를 ^ 으로 설정한 경우 "tree^node^leaf"와 같이 사용한다.<br>
	 * @param headerNames JSON 데이터의 헤더명칭들
	 */
    public void generate(String jsonStr, String nodePath, String []headerNames){
        // Rows from an earlier call are dropped first, so a call that returns early leaves no data
        // rather than old data.
        dataArray = null;
        if(jsonStr != null){
            jsonStr = jsonStr.trim();
        }
        
        if(nodePath != null){
        	nodePath = nodePath.trim();
        }
        
        if(StrUtil.isNull(jsonStr) || StrUtil.isNull(nodePath)){
            return;
        }
        // The given array is used as is, so row cells follow its current order.
        columnNames = headerNames;
        if(columnNames == null || columnNames.length < 1){
            return;
        }
        
        try{
            pathNames = nodePath.split("\\" + nodeDelimeter);
            
            if(pathNames == null || pathNames.length < 1){
                return;
            }
            pathLastIndex = pathNames.length -1;
            
            // JSON Object 데이터 생성
            JSONParser parser = new JSONParser();
            JSONObject jsonObj = (JSONObject)parser.parse(jsonStr);
            
            Object rootObj = null;

            rootObj = jsonObj.get(pathNames[0]);

            if(rootObj == null){
                return;
            }
            
            makeRowData(rootObj, 0);
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    // root value 가 상위 경로이다.
    private void makeRowData(Object root, int nodeIndex){
         // Walks pathNames from nodeIndex and fans out every array on the way. With path "a.b" and
         // a = [{b:[r1,r2]},{b:r3}], three rows result.
         if(root == null){
             return;
         }
         Object childObj = null;
         JSONObject obj = null;
         if(root instanceof JSONArray){
             int i = 0;
             JSONArray arr = (JSONArray)root;
             
             for(i=0;i<arr.size();i++){
                 if(nodeIndex == pathLastIndex){
                     appendRowData(arr.get(i));
                 }else if(nodeIndex < pathLastIndex){
                     // Elements above the last path level must be objects. Any other element
                     // throws here, and the catch in generate ends the whole walk.
                     obj = (JSONObject)arr.get(i);
                     childObj = obj.get(pathNames[nodeIndex+1]);
                     
                     // An element without the next key is skipped, and the others still produce
                     // rows.
                     if(childObj != null){
                         makeRowData(childObj, nodeIndex+1);
                     }
                 }
             }
         }else{
             if(nodeIndex == pathLastIndex){
                 appendRowData(root);
             }else{
                 obj = (JSONObject)root;
                 
                 childObj = obj.get(pathNames[nodeIndex+1]);
                 
                 // A missing key passes null, which the check at the top turns into no rows.
                 makeRowData(childObj, nodeIndex+1);
             }
         }
         
        return;
    }
    
    // obj 가 배열이면 각 요소를, 아니면 obj 자체를 한 행으로 추가한다.
    private void appendRowData(Object obj){
        if(obj == null){
            return;
        }
        
        if(dataArray == null){
            dataArray = new ArrayList<String[]>();
        }
        
        String []rowData = null;
        // A value that is itself an array adds one row per non-null element. Those elements must
        // be objects.
        if(obj instanceof JSONArray){
            int i = 0;
            JSONArray arr = (JSONArray)obj;
            
            for(i=0;i<arr.size();i++){
                if(arr.get(i) != null){
                    rowData = getRowData((JSONObject)arr.get(i));
                    
                    if(rowData != null){
                        dataArray.add(rowData);
                    }
                }
            }
        }else{
            rowData = getRowData((JSONObject)obj);
            
            if(rowData != null){
                dataArray.add(rowData);
            }
        }
        return;
    }
    
    /**
     * JSONObject 에서 columnNames 순서대로 열 값을 추출하여 한 행의 데이터를 리턴함
     *
     * @param obj JSONObject
     * @return 한 행의 데이터
     */
    private String []getRowData(JSONObject obj){
        // An object whose text is empty yields no row.
        if(obj == null || StrUtil.isNull(obj.toString().trim())){
            return null;
        }
        // columnNames must be set before this runs; both generate methods return before building
        // rows when it is empty.
        String []rowData = new String[columnNames.length];
        int i = 0;
        
        Object colObj = null;
        for(i=0;i<columnNames.length;i++){
            colObj = obj.get(columnNames[i]);
            // Missing keys become empty strings, so every row has columnNames.length cells. In
            // main the third record has no HIDDEN and gets "" there.
            if(colObj != null){
                rowData[i] = colObj + "";
            }else{
                rowData[i] = "";
            }
        }
        
        return rowData;
    }
    
    /**
     * 헤더 이름들을 열 구분자(colDim)로 구분하고 행 구분자(rowDim)를 붙여 out 에 출력한다.<br>
     * 헤더 정보가 없으면 UnknownHeader 를 출력한다.<br><br> 
     * 
     * @param out out
     * @param rowDim 행구분자 
     * @param colDim 열구분자 
     */
    	public void sendHeader(JspWriter out, String rowDim, String colDim){
    		if(out == null){
    			return;
    		}
    		
    		StringBuffer sb = new StringBuffer();
    		
    		try{
    			if(headerNames != null && headerNames.length > 0){
    				int i = 0;
    				
    				for(i=0;i<headerNames.length;i++){
    					sb.append(headerNames[i]);
    					sb.append(colDim);
    				}
    				sb.append(rowDim);
    			}else{
    				// With no headers, a single UnknownHeader column is written, still followed by
    				// both delimiters.
    				sb.append("UnknownHeader").append(colDim).append(rowDim);
    			}
    			
    			out.print(sb.toString());
    		}catch(Exception e){
    			sb.append("UnknownHeader").append(colDim).append(rowDim);
    			e.printStackTrace();
    		}
    	}

    /**
     * JSON 데이터에서 nodePath 지점의 첫 번째 객체의 키 이름들로 헤더 정보를 추출한다.<br>
     * 추출된 헤더 정보는 getHeaderNames() 로 얻는다.<br>
     *
     * @param req HttpServletRequest
     * @param jsonStr 전송되는 JSON 데이터 문자열이다.
     * @param nodePath rows of data 형태의 파싱 처리를 위해 어느 Root 지점부터 접근할지를 패턴으로 구성한다.
     *                 예를 들어, 실 전송 JSON 데이터 내용이 {"UserDatasource" : [{. }, {. }]} 이라면 nodePath에
                       "UserDatasource"을 입력해야 한다. 여러 계층 형태로 표시되는 JSON 데이터의 경우 "tree.node.leaf"와 
                       같이 노드 구분자(Default .)로 구분하여 필요한 경로 지점을 입력한다.
                       setNodeDelimeter()로 구분자를 ^ 으로 설정한 경우 "tree^node^leaf"와 같이 사용한다.<br>
     *                 
     */
    	public void generateHeader(HttpServletRequest req, String jsonStr, String nodePath){
    		// dataArray is cleared but headerNames is not, so a run that finds no object keeps the
    		// headers of the previous run.
    		dataArray = null;
    		if(jsonStr != null){
    			jsonStr = jsonStr.trim();
    		}

    		if(nodePath != null){
    			nodePath = nodePath.trim();
    		}

    		if(req == null || StrUtil.isNull(jsonStr) || StrUtil.isNull(nodePath)){
    			return;
    		}

    		try{
    			pathNames = nodePath.split("\\" + nodeDelimeter);

    			if(pathNames == null || pathNames.length < 1){
    				return;
    			}
    			pathLastIndex = pathNames.length -1;

    			// JSON Object 데이터 생성
    			JSONParser parser = new JSONParser();
    			JSONObject jsonObj = (JSONObject)parser.parse(jsonStr);

    			Object rootObj = null;

    			rootObj = jsonObj.get(pathNames[0]);

    			if(rootObj == null){
    				return;
    			}

    			makeHeaderData(rootObj, 0);

    		}catch(Exception e){
    			e.printStackTrace();
    		}
    	}
    	
        /**
         * JSON 데이터에서 nodePath 지점의 첫 번째 객체의 키 이름들로 헤더 정보를 추출한다.<br>
         * 추출된 헤더 정보는 getHeaderNames() 로 얻는다.<br>
         *
         * @param jsonStr JSON 형태의 데이터 문자열
         * @param nodePath rows of data 형태의 파싱 처리를 위해 어느 Root 지점부터 접근할지를 패턴으로 구성한다.
         *                 예를 들어, 실 전송 JSON 데이터 내용이 {"UserDatasource" : [{. }, {. }]} 이라면 nodePath에
                           "UserDatasource"을 입력해야 한다. 여러 계층 형태로 표시되는 JSON 데이터의 경우 "tree.node.leaf"와 
                           같이 노드 구분자(Default .)로 구분하여 필요한 경로 지점을 입력한다.
                           setNodeDelimeter()로 구분자를 ^ 으로 설정한 경우 "tree^node^leaf"와 같이 사용한다.<br>
         *                 
         */
        	public void generateHeader(String jsonStr, String nodePath){
        		dataArray = null;
        		if(jsonStr != null){
        			jsonStr = jsonStr.trim();
        		}

        		if(nodePath != null){
        			nodePath = nodePath.trim();
        		}

        		if(StrUtil.isNull(jsonStr) || StrUtil.isNull(nodePath)){
        			return;
        		}

        		try{
        			pathNames = nodePath.split("\\" + nodeDelimeter);

        			if(pathNames == null || pathNames.length < 1){
        				return;
        			}
        			pathLastIndex = pathNames.length -1;

        			// JSON Object 데이터 생성
        			JSONParser parser = new JSONParser();
        			JSONObject jsonObj = (JSONObject)parser.parse(jsonStr);

        			Object rootObj = null;

        			rootObj = jsonObj.get(pathNames[0]);

        			if(rootObj == null){
        				return;
        			}

        			makeHeaderData(rootObj, 0);

        		}catch(Exception e){
        			e.printStackTrace();
        		}
        	}
    	
    	private void makeHeaderData(Object root, int nodeIndex) {
    		if(root == null){
    			return;
    		}

    		Object childObj = null;
    		JSONObject obj = null;
    		if(root instanceof JSONArray){
    			int i = 0;
    			JSONArray arr = (JSONArray)root;

    			// Only the first element is read, so keys that appear only in later elements never
    			// become headers.
    			if(arr.size() > 0) {             //만일 데이터 사이즈가 0이라면 이것은 데이터가 없다는 것이고 Size가 0이상이라면 해당 데이터의 데이터 컬럼들을 가져오는것임
    				if(nodeIndex == pathLastIndex){
    					createHeaderInfo(arr.get(0));    //시작 Node가 Array라면 시작 첫번째 데이터를 기준으로 합니다. arr.get(0)
    				}else {
    					// Intermediate levels also follow only the first element. If it lacks the
    					// next key, no headers are built even when later elements have it.
    					obj = (JSONObject)arr.get(0);
    					childObj = obj.get(pathNames[nodeIndex+1]);

    					if(childObj != null){
    						makeHeaderData(childObj, nodeIndex+1);
    					}
    				}
    			}
    		}else{
    			if(nodeIndex == pathLastIndex){
    				createHeaderInfo(root);
    			}else{
    				obj = (JSONObject)root;

    				childObj = obj.get(pathNames[nodeIndex+1]);

    				makeHeaderData(childObj, nodeIndex+1);
    			}
    		}
    		return;
    	}

    	private void createHeaderInfo(Object obj) {
    		if(obj == null){
    			return;
    		}

    		if(obj instanceof JSONObject){
    			JSONObject jObj = (JSONObject)obj;
    			Set keySet = jObj.keySet();
    			int keyLength = keySet.size();
    			// The array is sized from the key count. The "" fallback applies only if the
    			// iterator yields fewer keys than size() reported.
    			headerNames = new String[keyLength];

    			Iterator<String> iter = keySet.iterator();
    			for(int i=0;i<keyLength;i++){
    				if(iter.hasNext()) {
    					headerNames[i] = iter.next();
    				}else {
    					headerNames[i] = "";
    				}
    			}
    		}else{
    			// A non-object value leaves headerNames as it was.
    			System.out.println("### The value is not JSONObject ###");
    		}
    		return;
    	}

    	/**
    	 * 노드 계층 표시 구분자를 변경한다.<br>
    	 * @param nodeDelimeter 구분자 
    	 */
    	public void setNodeDelimeter(String nodeDelimeter) {
    		this.nodeDelimeter = nodeDelimeter;
    	}
    	
    	/**
    	 * 해당 헤더들을 오름차순으로 정렬하여 Array로 리턴한다.<br> 
    	 * 이 메소드를 호출 전에 반드시 generateHeader() 메소드가 먼저 수행되어야 한다.<br>
    	 * <br>
    	 * @return 헤더 배열
    	 */
    	public String []getHeaderNames(){
    		if (headerNames != null) {
    			// Sorts the stored array in place. Later sendHeader calls, and any generate call
    			// given this array, see the sorted order too.
    			Arrays.sort(headerNames);
    		}
    		
    		return headerNames;
    	}
}
