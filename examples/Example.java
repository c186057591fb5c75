/*
 * Runs the library once on fixed input: sorts a small string table by two sort specs, formats a
 * number and a date, and sends a Korean and English string through encrypt and back. It then
 * writes two gray images as one LZW TIFF to a temporary file, reads it back and deletes the file.
 * Results are only printed, never checked.
 */
import com.quadebex.common.util.Currency;
import com.quadebex.common.util.DateUtil;
import com.quadebex.common.util.OrderByUtil;
import com.quadebex.common.util.StrUtil;
import com.quadebex.common.util.imageio.TIFFUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Vector;

/** A few uses of the library on input of its own. */
public class Example {
	public static void main(String[] args) throws Exception {
		String[][] table = { { "10", "kim" }, { "9", "lee" }, { "100", "park" }, { "9", "ahn" } };
		// Each sort spec is a two-string array of a column and a direction, added in the order
		// they are meant to apply.
		Vector sortinfos = new Vector();
		sortinfos.add(new String[] { "1", "DESC" });
		sortinfos.add(new String[] { "2", "ASC" });
		System.out.println("sorted: " + Arrays.deepToString(new OrderByUtil(table, sortinfos).getDatum()));
		System.out.println("currency: " + Currency.getCurrency(1234567.891, "#,##0.00"));
		System.out.println("date: " + DateUtil.getFmtDateString("2024-03-05", "YYYY년 MM월 DD일"));
		String encrypted = StrUtil.encrypt("안녕하세요, reports!");
		System.out.println("encrypted: " + encrypted);
		System.out.println("decrypted: " + StrUtil.decrypt(encrypted));

		Vector<BufferedImage> pages = new Vector<BufferedImage>();
		pages.add(new BufferedImage(64, 32, BufferedImage.TYPE_BYTE_GRAY));
		pages.add(new BufferedImage(32, 16, BufferedImage.TYPE_BYTE_GRAY));
		File tif = File.createTempFile("example", ".tif");
		FileOutputStream out = new FileOutputStream(tif);
		System.out.println("tiff saved: " + TIFFUtil.save(pages, out, "LZW"));
		// The stream is closed before reading back so every written byte is in the file; the pages
		// differ in size, 64 by 32 and 32 by 16, so the printed size shows which page read
		// returned.
		out.close();
		BufferedImage first = TIFFUtil.read(tif);
		System.out.println("tiff read: " + first.getWidth() + "x" + first.getHeight());
		tif.delete();
	}
}
