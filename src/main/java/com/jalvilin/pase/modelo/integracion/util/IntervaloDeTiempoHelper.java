/*
 * Turns a compact duration mask of optional day, hour and minute parts into a total count of
 * minutes, and returns null when the text does not fit the mask.
 */
package com.jalvilin.pase.modelo.integracion.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class IntervaloDeTiempoHelper {

	/**
	 * Each part is digits followed by its unit letter, in the fixed order d, h, m, and each part
	 * is optional; an empty string therefore matches and yields 0.
	 */
	private static final String re = "(?:(\\d+)(?:d))?(?:(\\d+)(?:h))?(?:(\\d+)(?:m))?";

	/**
	 * Shared instance for callers outside Spring; the Pattern is compiled once and a new Matcher
	 * is created on each call.
	 */
	private static IntervaloDeTiempoHelper instance = new IntervaloDeTiempoHelper();

	private static Pattern pattern = Pattern.compile(re);

	private Logger logger = LoggerFactory.getLogger(getClass());

	public static IntervaloDeTiempoHelper getInstance() {
		return instance;
	}

	public Integer minutos(String mask) {

		Matcher matcher = pattern.matcher(mask);
		if (!matcher.matches()) {
			logger.debug(mask + " no es una máscara válida");
			return null;
		}

		if (matcher.groupCount() != 3) {
			logger.debug(mask + " no es una máscara válida (la cantidad de grupos no es 3)");
			return null;
		}

		// Example: 1d2h30m gives 1*24*60 + 2*60 + 30 = 1590; 90m stays 90 because parts are not
		// normalised.
		Integer minutos = 0;

		String grupoDias = matcher.group(1);
		if (grupoDias != null) {
			minutos += Integer.parseInt(grupoDias) * 24 * 60;
		}

		String grupoHoras = matcher.group(2);
		if (grupoHoras != null) {
			minutos += Integer.parseInt(grupoHoras) * 60;
		}

		String grupoMinutos = matcher.group(3);
		if (grupoMinutos != null) {
			minutos += Integer.parseInt(grupoMinutos);
		}

		return minutos;
	}

}
