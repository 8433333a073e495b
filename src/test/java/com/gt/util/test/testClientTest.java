/*
 * Checks that testClient.main, given an epoch-millisecond string, prints "Human date ==> "
 * followed by the matching java.util.Date text, by capturing standard output into a buffer.
 */
package com.gt.util.test;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.junit.jupiter.api.Test;

class testClientTest {

	@Test
	void printsTheDateOfEpochMilliseconds() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			testClient.main(new String[] { "1451606400000" });
		} finally {
			// Restoring System.out in finally keeps later tests printing normally even if main
			// throws.
			System.setOut(out);
		}
		assertEquals("Human date ==> " + new Date(1451606400000L), buf.toString().trim());
	}
}
