/*
 * Abstract Tika parser base that builds two immutable media-type sets once, in a static
 * initializer. The first holds sixteen OOXML package types: word-processing, spreadsheet and
 * presentation formats with their template, macro-enabled, slideshow and add-in variants, plus
 * Tika's generic x-tika-ooxml type. The second holds other office formats. Subclasses read both
 * protected sets directly.
 */
package ooxml;

import org.apache.tika.mime.MediaType;
import org.apache.tika.parser.AbstractParser;
import org.apache.poi.openxml4j.util.ZipSecureFile;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Left abstract so subclasses supply AbstractParser's parse and supported-types methods; this
 * class adds only shared constants.
 */
public abstract class OoxmlTypes extends AbstractParser {

	// OOXML Media Types

	protected final static Set<MediaType> ooxmlTypes;
	protected final static Set<MediaType> otherOfficeTypes;

	static {
		ZipSecureFile.setMinInflateRatio(-1.0);
		// Copying into a HashSet gives lookups by MediaType equality, and the unmodifiable wrapper
		// makes any add or remove throw UnsupportedOperationException.
		ooxmlTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new MediaType[] {
				MediaType.application("x-tika-ooxml"),
				MediaType
						.application("vnd.openxmlformats-officedocument.presentationml.presentation"),
				MediaType
						.application("vnd.ms-powerpoint.presentation.macroenabled.12"),
				MediaType
						.application("vnd.openxmlformats-officedocument.presentationml.template"),
				MediaType
						.application("vnd.openxmlformats-officedocument.presentationml.slideshow"),
				MediaType
						.application("vnd.ms-powerpoint.slideshow.macroenabled.12"),
				MediaType
						.application("vnd.ms-powerpoint.addin.macroenabled.12"),
				MediaType
						.application("vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
				MediaType
						.application("vnd.ms-excel.sheet.macroenabled.12"),
				MediaType
						.application("vnd.openxmlformats-officedocument.spreadsheetml.template"),
				MediaType
						.application("vnd.ms-excel.template.macroenabled.12"),
				MediaType
						.application("vnd.ms-excel.addin.macroenabled.12"),
				MediaType
						.application("vnd.openxmlformats-officedocument.wordprocessingml.document"),
				MediaType
						.application("vnd.ms-word.document.macroenabled.12"),
				MediaType
						.application("vnd.openxmlformats-officedocument.wordprocessingml.template"),
				MediaType
						.application("vnd.ms-word.template.macroenabled.12") })));

		// Binary macro-enabled workbooks and XPS documents are kept out of ooxmlTypes, so a check
		// against that set alone rejects them.
		otherOfficeTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new MediaType[] {
				MediaType
						.application("vnd.ms-excel.sheet.binary.macroenabled.12"),
				MediaType.application("vnd.ms-xpsdocument") })));
	}
}
