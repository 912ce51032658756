/*
 * Compares the password strength levels of Security and JudgePasswordStrength for the same inputs:
 * digits only is lowest, letters with digits middle, mixed case high, and an underscore highest.
 * Security gives TOP for both the high and highest inputs. Security.main must print "true".
 */
package yn.ck.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import yn.ck.util.security.JudgePasswordStrength;

public class SecurityTest {

	@Test
	public void levels() {
		Security s = new Security();
		assertEquals(s.LOWER, s.judgeInput("123"));
		assertEquals(s.MIDDLE, s.judgeInput("abc1"));
		assertEquals(s.TOP, s.judgeInput("Abc1"));
		assertEquals(s.TOP, s.judgeInput("a_b"));
		assertEquals("lowest", JudgePasswordStrength.judgeInput("123"));
		assertEquals("Middle", JudgePasswordStrength.judgeInput("abc1"));
		assertEquals("high", JudgePasswordStrength.judgeInput("Abc1"));
		assertEquals("highest", JudgePasswordStrength.judgeInput("a_b"));
	}

	@Test
	public void mainFindsItsSampleStrong() {
		assertEquals("true", EncodeTest.capture(new Runnable() {
			public void run() {
				Security.main(new String[0]);
			}
		}));
	}
}
