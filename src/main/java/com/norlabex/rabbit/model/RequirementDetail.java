package com.norlabex.rabbit.model;

import java.io.Serializable;

public class RequirementDetail implements Serializable {
}
