/*
 * Points java.io.tmpdir at a fresh temporary folder before each test and restores it afterwards,
 * then checks the names FileUtil and Utility build for cache files, temporary files and time-based
 * keys. Cache files are expected in a fixed subdirectory of tmpdir, named key plus a kind suffix
 * plus ".dat", and keys are expected to be 17-digit timestamps that step forward even when the
 * clock lags the last key issued.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Cache and temp file names through FileUtil and Utility, under a java.io.tmpdir of the test.
 */
public class CacheFileNameTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String oldTmp;
	private String dir;

	@Before
	public void pointTmpdirHere() {
		oldTmp = System.getProperty("java.io.tmpdir");
		// The separator is appended because expected paths below are built by plain string
		// concatenation onto dir.
		dir = tmp.getRoot().getPath() + File.separator;
		System.setProperty("java.io.tmpdir", dir);
	}

	@After
	public void restoreTmpdir() {
		// The property is JVM-wide, so without this later tests would see a deleted folder.
		System.setProperty("java.io.tmpdir", oldTmp);
	}

	@Test
	public void cacheFilesSitInTheCacheDir() throws Exception {
		String cache = dir + "QuadeBex/";
		assertEquals(cache, FileUtil.getCacheDir());
		assertTrue(new File(cache).isDirectory());
		String names = FileUtil.getDefFormFile("k") + FileUtil.getInfFormFile("k") + FileUtil.getFormFile("k")
				+ FileUtil.getCommonFile("k") + FileUtil.getDefDataFile("k") + FileUtil.getInfDataFile("k")
				+ FileUtil.getDataFile("k") + FileUtil.getBlobFile("k");
		assertEquals(cache + "kDefForm.dat" + cache + "kInfForm.dat" + cache + "kForm.dat" + cache + "kCommon.dat"
				+ cache + "kDefData.dat" + cache + "kInfData.dat" + cache + "kData.dat" + cache + "kBlob.dat", names);
	}

	@Test
	public void deleteCacheFilesRemovesFormAndDataOfItsKey() throws Exception {
		String[] names = { "kForm.dat", "kData.dat", "kBlob.dat", "otherForm.dat" };
		for (int i = 0; i < names.length; i++) {
			new File(FileUtil.getCacheDir() + names[i]).createNewFile();
		}
		FileUtil.deleteCacheFiles("k");
		// The asserts below show the empty key deletes nothing, so otherForm.dat survives, and
		// that deleting by key leaves the Blob file in place.
		FileUtil.deleteCacheFiles("");
		assertFalse(new File(FileUtil.getFormFile("k")).exists());
		assertFalse(new File(FileUtil.getDataFile("k")).exists());
		assertTrue(new File(FileUtil.getBlobFile("k")).exists());
		assertTrue(new File(FileUtil.getFormFile("other")).exists());
	}

	@Test
	public void keysAreTimestampsThatKeepRising() throws Exception {
		long before = System.currentTimeMillis();
		String key = FileUtil.makeFileKey();
		String ukey = Utility.makeFileKey();
		// The key must parse back with yyyyMMddHHmmssSSS to a time within a minute of the start.
		long key_ms = new SimpleDateFormat("yyyyMMddHHmmssSSS").parse(key).getTime();
		assertTrue(key_ms >= before && key_ms < before + 60000);
		assertTrue(ukey.matches("\\d{17}"));
		// Setting the shared pretime five seconds ahead makes the clock look behind the last key,
		// and getCurrentTime is expected to return pretime + 1 rather than the real time.
		FileUtil.pretime = System.currentTimeMillis() + 5000;
		assertEquals(FileUtil.pretime + 1, FileUtil.getCurrentTime());
		Utility.pretime = System.currentTimeMillis() + 5000;
		assertEquals(Utility.pretime + 1, Utility.getCurrentTime());
	}

	@Test
	public void tempPaths() throws Exception {
		String t = FileUtil.makeTempDirectory("d");
		assertEquals(dir + "QuadeBex\\d\\", t);
		assertTrue(new File(t).isDirectory());
		String p = FileUtil.GetTempFilePath("rpt", "pdf");
		// The last backslash splits folder from file name, which must be prefix, digits, then
		// extension, for example rpt123.pdf.
		int slash = p.lastIndexOf('\\');
		assertTrue(p.startsWith(dir));
		assertTrue(p.substring(slash + 1).matches("rpt\\d+\\.pdf"));
		assertTrue(new File(p.substring(0, slash + 1)).isDirectory());
		String sub = dir + "sub/";
		assertTrue(FileUtil.GetTempFile(sub, "f", "txt").matches(java.util.regex.Pattern.quote(sub) + "f\\d+\\.txt"));
		assertTrue(new File(sub).isDirectory());
	}

	@Test
	public void utilityNamesAndPaths() {
		// The form file name carries a fresh 17-digit key, while the data, SQL data and blob names
		// reuse the given id, the SQL one with its index after an underscore.
		assertTrue(Utility.getCacheFormFile("/root").matches("/root/\\d{17}Form\\.dat"));
		assertEquals("/r/idData.dat", Utility.getCacheDataFile("/r", "id"));
		assertEquals("/r/idSQLData_3.dat", Utility.getCacheSQLDataFile("/r", "id", 3));
		assertEquals("/r/idBlobData.dat", Utility.getCacheBlobFile("/r", "id"));
		// getUbiPath turns backslashes into slashes and drops a trailing one, so "/" becomes empty
		// and null passes through.
		assertEquals("a/b", Utility.getUbiPath("a\\b\\"));
		assertEquals("", Utility.getUbiPath("/"));
		assertEquals(null, Utility.getUbiPath(null));
	}
}
