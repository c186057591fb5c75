/*
 * Shared constants: path and line separators, millisecond time spans, numeric request-type codes,
 * string keys, element names, a properties file name and codes for a row-based data stream. Only
 * NL is computed, read once from the running JVM when the class loads. Every other value is a
 * plain literal, so any code that compares against them relies on these exact numbers and string
 * literals, not on the constant names.
 */
package com.quadebex.common;

public class ServiceVariables {
	/**
	 * Equals 1,048,576, which is 1024 squared.
	 */
	public static final int BUFSIZE = 1024*1024;
	public static final String SLASH = "/";
	public static final String BSLASH = "\\";
	/**
	 * Taken from the line.separator system property when the class initialises, so its value
	 * depends on the platform the JVM runs on.
	 */
	public static final String NL = System.getProperty("line.separator");
	public static final String TAB = "\t";
	
	//date option
	public static final long MINUTE = 60*1000;
	/**
	 * These spans are computed in int arithmetic: HOUR is 3,600,000, DAY is 86,400,000 and WEEK is
	 * 604,800,000, all below the int limit of 2,147,483,647 before widening to long.
	 */
	public static final long HOUR = 60*1000*60;
	public static final long DAY = 60*1000*60*24;
	public static final long WEEK = 60*1000*60*24*7;
	/**
	 * The leading 60L makes the whole product long. Thirty days is 2,592,000,000 ms and 365 days
	 * is 31,536,000,000 ms, both past the int limit, so an int product would overflow before being
	 * stored. MONTH and YEAR are fixed 30- and 365-day spans, not calendar months or years.
	 */
	public static final long MONTH = 60L*1000*60*24*30;
	public static final long YEAR = 60L*1000*60*24*365;
	
	// report type
	public static final int REQ_UNKNOWN = -1;
	/**
	 * Request-type codes are not contiguous and run from -1 for unknown up to 99. Every value in
	 * this group, including REQ_EXPORT_URF declared further down, is distinct, so a new code needs
	 * a number not already listed.
	 */
	public static final int REQ_URF = 0;// urf 리포트 실행
	public static final int REQ_PDF = 2;	// pdf 리포트 실행
	public static final int REQ_IMAGE = 3;
	public static final int REQ_EXPORT_IMAGE = 10;
	public static final int REQ_EXPORT_PDF = 11;
	public static final int REQ_EXPORT_EXCEL1 = 12;
	public static final int REQ_EXPORT_EXCEL2 = 13;
	public static final int REQ_EXPORT_RTF = 14;
	public static final int REQ_EXPORT_HWP = 15;
	public static final int REQ_EXPORT_PPTX = 16;
	public static final int REQ_EXPORT_HML = 17;
	public static final int REQ_EXPORT_DOCX = 18;
	public static final int REQ_EXPORT_CELL = 19;
	public static final int REQ_EXPORT_DATA = 20;
	public static final int REQ_EXPORT_ODT= 21;
	public static final int REQ_EXPORT_ODS= 22;
	public static final int REQ_EXPORT_ODS_NO= 23;
	public static final int REQ_EXPORT_ODP= 24;
	

	public static final int REQ_PAGE = 91;
	public static final int REQ_TOTAL_PAGE = 99;
	public static final int REQ_EXPORT_JOB = 93;	// export에 대한 작업정보
	public static final int REQ_EXPORT_RESULT = 94;	// export 결과파일
	
	public static final int REQ_EXPORT_URF = 1;// export urf
	public static final int REQ_EFORM_DATA = 50;
	public static final int REQ_EFORM_PDF = 60;
	public static final int REQ_EFORM_URF = 61;
	public static final int REQ_REPORT_EXPORT = 70;
	
	
	//  keyword
	public static final String KEY_REQTYPE = "REQTYPE";
	public static final String KEY_KEY = "KEY";
	public static final String KEY_JRFFILE = "JRFFILE";			// 리포트명
	public static final String KEY_RESID = "RESID";
	public static final String KEY_ARG = "ARG";
	public static final String KEY_ISMULTIREPORT = "ISMULTIREPORT";
	public static final String KEY_MULTICOUNT = "MULTICOUNT";
	public static final String KEY_ISMULTIREPORTPAGING = "ISMULTIREPORTPAGING";
	public static final String KEY_EXPORTSEQ = "EXPORTSEQ";
	public static final String KEY_IMAGEID = "IMAGEID";
	public static final String KEY_SERVICEID = "SERVICEID";
	public static final String KEY_URFTYPE = "URFTYPE";
	public static final String KEY_REPORTTITLE = "REPORTTITLE";
	public static final String KEY_SHEETNAME = "SHEETNAME";
	public static final String KEY_EFORMSAVEPATH = "EFORMSAVEPATH";
	/**
	 * The constant name ends in LL but its key string ends in a single L; only the string value
	 * matters for matching.
	 */
	public static final String KEY_EFORMREPORTXMLL = "EFORMREPORTXML";
	
	public static final String KEY_SESSION = "SESSION";
	public static final String KEY_ISEXPORTCHARTIMAGE = "ISEXPORTCHARTIMAGE";
	public static final String KEY_EXCELADJUSTPAGE = "EXCELADJUSTPAGE";
	public static final String KEY_EXCELEXPORTLINEITEM = "EXCELEXPORTLINEITEM";
	public static final String KEY_EXCELPRINTPAPERSIZE = "EXCELPRINTPAPERSIZE";
	public static final String KEY_EXCELPRINTFITWIDTH = "EXCELPRINTFITWIDTH";
	public static final String KEY_EXCELPRINTFITHEIGHT = "EXCELPRINTFITHEIGHT";
	public static final String KEY_EXCELSHEETPERREPORT = "EXCELSHEETPERREPORT";
	public static final String KEY_EXCELSHEETPERMASTERPAGE = "EXCELSHEETPERMASTERPAGE";
	public static final String KEY_EXCELSHEETPERPAGE = "EXCELSHEETPERPAGE";
	public static final String KEY_EXCELSKIPMASTERITEM = "EXCELSKIPMASTERITEM";
	public static final String KEY_EXCELSHEETPERPAGECOUNT = "EXCELSHEETPERPAGECOUNT";
	public static final String KEY_EXCELORGITEMTYPE = "EXCELORGITEMTYPE";
	public static final String KEY_EXCELEXPORTUSEURF = "EXCELEXPORTUSEURF";
	public static final String KEY_EXCELEXPORTIMAGESCALE = "EXCELEXPORTIMAGESCALE";
	
	
	public static final String KEY_DOCXTABLEFIXED = "DOCXTABLEFIXED";
	public static final String KEY_HMLTABLEPROTECT = "HMLTABLEPROTECT";
	public static final String KEY_HMLTEXTWRAP = "HMLTEXTWRAP";
	
	
	// urfrunner keyword
	public static final String KEY_STREAMDATA          = "STREAMDATA";
	public static final String KEY_CLIENTTYPE          = "CLIENTTYPE";
	public static final String KEY_RUNTIMEDATA         = "RUNTIMEDATA";
	public static final String KEY_DATASETINFOS        = "DATASETINFOS";
	public static final String KEY_PAGENUM             = "PAGENUM";
	public static final String KEY_ISSTREAMING         = "ISSTREAMING";
	public static final String KEY_ISVOICEYE           = "ISVOICEYE";
	public static final String KEY_FONTELEMENT         = "FONTELEMENT";
	public static final String KEY_ISSVG         	   = "ISSVG";
	
	// export keyword
	public static final String KEY_EXPORTTYPE = "REQSUBTYPE";
	public static final String KEY_EXPORTIMAGETYPE = "REQIMAGETYPE";
	public static final String KEY_EXPORTIMAGESCALE = "IMAGESCALE";
	public static final String KEY_EXPORTTIFFTYPE = "TIFFTYPE";
	public static final String KEY_EXPORTTIFFPERPAGE = "TIFFPERPAGE";
	public static final String KEY_EXPORTFILENAME = "EXPORTFILENAME";
	public static final String KEY_MASTERFILE = "MASTERFILENAME";
	public static final String KEY_ISREDBC = "ISREDBC";
	public static final String KEY_EXPORTPASSWORD = "PASSWORD";
	
	public static final String KEY_DRMDOCNUMBER  = "DRMDOCNUMBER";
	public static final String KEY_DRMDOCNAME    = "DRMDOCNAME";
	public static final String KEY_DRMPAGENAMES  = "DRMPAGENAMES";
	
	public static final String KEY_CLIENTADDR  = "CLIENTADDR";
	public static final String KEY_CLIENTAGENT  = "CLIENTAGENT";
	public static final String KEY_USERHEADER  = "USERHEADER";
	public static final String KEY_ISENCRYPT  = "ISENCRYPT";
	public static final String KEY_ISENCRYPT64  = "ISENCRYPT64";
	
	public static final String KEY_ISEFORM  = "ISEFORM";
	public static final String KEY_LOGID  = "LOGID";
	
	public static final String KEY_ISSTREAMINGSERVICE = "ISSTREAMINGSERVICE";
	public static final String KEY_EXPORTPAGEFROM = "EXPORTPAGEFROM";
	public static final String KEY_EXPORTPAGETO = "EXPORTPAGETO";
	
	public static final String KEY_EXPORTASORGIMAGE = "EXPORTASORGIMAGE";
	
	public static final String KEY_EXPORTDS = "EXPORTDS";
	
	public static final String KEY_RESIZEIMAGE = "RESIZEIMAGE";
	public static final String KEY_RESIZEIMGWIDTH = "RESIZEIMGWIDTH";
	public static final String KEY_RESIZEIMGHEIGHT = "RESIZEIMGHEIGHT";
	
	public static final String KEY_ISPDFOUTLINE = "ISPDFOUTLINE";
	public static final String KEY_SERVICEAPIURL = "SERVICEAPIURL";
	public static final String KEY_SERVICEDATANODENAME = "SERVICEDATANODENAME";
	
	public static final String KEY_MASTERITEMTOIMAGE = "MASTERITEMTOIMAGE";
	
	
	
	/**
	 * Element-name strings in mixed case, unlike the all-capital KEY_ values above.
	 */
	public static final String ENVIRONMENT_ELEMENT_NAME = "Environment";
	public static final String LOGINFO_ELEMENT_NAME = "LogInfo";
	public static final String EXECUTOR_ELEMENT_NAME = "Executor";
	public static final String TASKINFO_ELEMENT_NAME = "TaskInfo";
	public static final String RESOURCES_ELEMENT_NAME = "Resources";
	public static final String S3_ELEMENT_NAME = "S3Info";
	public static final String REDBC_ELEMENT_NAME  = "Redbc";
	
	/**
	 * Holds a bare file name with no directory part.
	 */
	public static final String PROPPERTY_FILE_NM = "ubiservice.xml";
	
	// datastream keyword
	public static final int DATASTREAM_EOF    = -1;
	/**
	 * Stream markers named for end of stream (-1), row end (0), row start (1) and blob data (2),
	 * with 70, 80 and 99 tagging a row count, a dataset id and an error.
	 */
	public static final int DATASTREAM_ENDROW = 0;
	public static final int DATASTREAM_STARTROW = 1;
	public static final int DATASTREAM_BLOB   = 2;
	public static final int DATASTREAM_ROWCOUNT = 70;
	public static final int DATASTREAM_DATASETID = 80;
	public static final int DATASTREAM_ERROR  = 99;
}
