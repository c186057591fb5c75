package com.quadebex.common.util;

import java.util.Hashtable;

/**
 * 내보내기 완료후 수행할 작업 정보를 제공한다.<br>
 */
public interface ExportEndImpl {
	/**
	 * 내보내기 완료후 수행할 작업 정보를 제공한다.<br>
	 * 
	 * @param filePath 파일의 전체 경로 
	 * @param fileName 파일명
	 * @param columns Fields 정보 
	 * @param params 파라미터 정보
	 * @return 처리 결과
	 */
    boolean exportEnd(String filePath,String fileName, String[] columns, Hashtable<String,String> params);
    /**
     * Message text that goes with the boolean result of exportEnd.
     */
    public String getErrMsg();
}
