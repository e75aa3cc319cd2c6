package com.ralmetia.pricing.controllers

/**
 * The pricing details step of OBActivity (its destination `pricingDetailsDestination` is one of the
 * activity's top-level destinations). Only the component visits it (di/Visitor's
 * visit(OBDetailsFragment)): no graph opens it and its callers read no member of it.
 */
class OBDetailsFragment : AbstractOBFragment()
