package com.torrelin.photosai.entity
