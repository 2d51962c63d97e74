/*
 * Computes the CRC32 checksum of a whole file by streaming it through java.util.zip.CRC32 in 8 KB
 * chunks, returning 0 when the file cannot be opened or read.
 */
package net.cydaren.iyd.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.CRC32;

public class Crc32Util {

	public static void main(String[] args){
		System.out.print(getCRC32(new File("/Users/example/Desktop/150668887895416576_hq.jpg")));
	}

	/**
	 * 获取单个文件的CRC32值 用于验证文件的完整性
	 */
	public static long getCRC32(File file) {
		CRC32 crc32 = new CRC32();
		long crcValue = 0;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int length = -1;
			// Only the bytes actually read are fed to the checksum, so a short final read is
			// handled correctly.
			while ((length = fileInputStream.read(buffer)) != -1) {
				crc32.update(buffer, 0, length);
			}
			crcValue = crc32.getValue();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not reading succeeded.
			try {
				if (fileInputStream != null)
					fileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return crcValue;
	}

}
