/*
 * Checks that ImageIntegrater stacks several images vertically into one PNG, and that it writes
 * nothing when an input cannot be loaded.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageIntegraterTest {

	@Test
	void stacksImagesIntoOnePng(@TempDir Path dir) throws Exception {
		String[] names = new String[3];
		// The three blank images are 20, 30 and 40 px wide and 10 px high.
		for (int i = 0; i < 3; i++) {
			names[i] = dir + "/chart" + i + ".jpg";
			ImageIO.write(new BufferedImage(20 + 10 * i, 10, BufferedImage.TYPE_INT_RGB), "jpg", new File(names[i]));
		}
		ImageIntegrater ii = ImageIntegrater.getImgIntegraterObj(names, dir + "/combined.png");
		assertEquals(dir + "/combined.png", ii.imgName);
		BufferedImage out = ImageIO.read(new File(ii.imgName));
		// The output is as wide as the widest input, and each image takes its height plus a 5 px
		// gap: 3 × 15 = 45.
		assertEquals(40, out.getWidth());
		assertEquals(3 * (10 + 5), out.getHeight());

		// images that cannot be loaded give no output
		ImageIntegrater.getImgIntegraterObj(new String[] { dir + "/missing.jpg" }, dir + "/none.png");
		assertFalse(new File(dir + "/none.png").exists());
	}
}
