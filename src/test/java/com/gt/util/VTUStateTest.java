/*
 * Tests VTUState's power and immobiliser tracking for one vehicle. The main and backup supplies
 * move from unknown to normal, low and lost, and the immobiliser can be set and cleared. The text
 * reports and the backup-battery and shutdown periods follow these changes.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class VTUStateTest {

	@Test
	void powerStatesAndReport() throws Exception {
		VTUState st = new VTUState("MH12AB1234", 7, 1);
		// A new state knows neither supply, so neither counts as on.
		assertTrue(st.ifMainUnknown() && st.ifBackupUnknown());
		assertFalse(st.ifMainOn() || st.ifBackupOn() || st.ifImmobilized());
		st.setMainV(12.5f);
		// Each voltage appears in brackets after its state in toString.
		st.setMainNormal();
		st.setBackV(4.1f);
		st.setBackupNormal();
		assertTrue(st.ifMainOn() && st.ifBackupOn());
		assertFalse(st.ifMainUnknown() || st.ifBackupUnknown());
		assertTrue(st.toString().startsWith("Main Normal(12.5),Backup Normal(4.1),Mobilized("));
		st.setMainLow();
		assertTrue(st.ifMainLow());
		// A low main supply does not count as on.
		assertFalse(st.ifMainOn());
		assertTrue(st.toString().startsWith("Main Low(12.5),"));

		st.setActive(true);
		// When active, the HTML row fills the supply cells; when inactive they stay empty and only
		// the mobilisation cell has text.
		assertTrue(st.toStringHtml().startsWith("<td>Low(12.5)</td><td>Normal(4.1)</td><td></td><td>"));
		st.setActive(false);
		assertTrue(st.toStringHtml().startsWith("<td></td><td></td><td></td><td></td><td></td><td> Mob:"));
		st.setImmobilized();
		assertTrue(st.ifImmobilized());
		// The immobilisation time is formatted in the default zone because the zone argument is
		// null.
		assertTrue(st.toStringHtml().endsWith("<td> Imm:" + GTCommon.getFormattedDate(st.getImmobilizedAt(), GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + "</td>"));
	}

	@Test
	void mobilizedAgainIsReportedAsMobilized() {
		VTUState st = new VTUState("MH12AB1234", 7, 1);
		st.setImmobilized();
		assertTrue(st.toString().contains(",Immobilized("));
		st.unsetImmobilized();
		// After unsetImmobilized, the report says Mobilized and no longer says Immobilized.
		assertTrue(st.toString().contains(",Mobilized("));
		assertFalse(st.toString().contains("Immobilized("));
	}

	@Test
	void backupBatteryAndShutdownPeriods() throws Exception {
		VTUState st = new VTUState("MH12AB1234", 7, 1);
		// The backup battery period is 0 until the main supply is lost.
		assertEquals(0, st.getOnBackupBatteryPeriod());
		Thread.sleep(5);
		st.setMainLost();
		Thread.sleep(5);
		assertTrue(st.ifMainLost() && !st.ifMainUnknown());
		// Once main is lost, the period counts the time since, at least the 5 ms slept.
		assertTrue(st.getOnBackupBatteryPeriod() >= 5);
		assertEquals(0, st.getShutdownPeriod());
		assertTrue(st.toString().contains(". On backup battery for "));

		st.setBackupLost();
		Thread.sleep(5);
		assertTrue(st.ifBackupLost());
		// Losing the backup as well starts the shutdown period.
		assertTrue(st.getShutdownPeriod() >= 5);
		assertTrue(st.toString().contains("Backup Lost(") && st.toString().contains(". Shutdown for "));

		Thread.sleep(2);
		st.setBackupNormal();
		// Restoring a supply resets its period to 0: the backup ends the shutdown, and the main
		// ends the time on battery.
		assertEquals(0, st.getShutdownPeriod());
		Thread.sleep(2);
		st.setMainNormal();
		assertEquals(0, st.getOnBackupBatteryPeriod());
	}

	@Test
	void ordersByRegistrationNumberDescending() {
		VTUState a = new VTUState("A", 1, 1), b = new VTUState("B", 2, 1);
		// The order is by registration number, descending, so A sorts after B; the ids play no
		// part.
		assertTrue(a.compareTo(b) > 0);
		assertTrue(b.compareTo(a) < 0);
		assertEquals(0, a.compareTo(new VTUState("A", 3, 1)));
	}
}
