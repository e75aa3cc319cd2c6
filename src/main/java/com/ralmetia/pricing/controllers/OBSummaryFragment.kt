package com.ralmetia.pricing.controllers

/**
 * The pricing summary step of OBActivity (its destination `pricingSummaryDestination` is one of the
 * activity's top-level destinations). Only the component visits it (di/Visitor's
 * visit(OBSummaryFragment)): no graph opens it and its callers read no member of it.
 */
class OBSummaryFragment : AbstractOBFragment()
