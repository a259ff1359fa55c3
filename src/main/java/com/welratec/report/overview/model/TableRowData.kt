package com.welratec.report.overview.model

/** The text of one table cell. */
class TableRowData(val text: String)
