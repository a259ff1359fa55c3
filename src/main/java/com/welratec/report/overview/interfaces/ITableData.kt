package com.welratec.report.overview.interfaces

import com.welratec.report.overview.model.TableRowData

/** A table row model: one cell per column, in column order. */
interface ITableData {
    fun getTableRowData(): ArrayList<TableRowData>
}
